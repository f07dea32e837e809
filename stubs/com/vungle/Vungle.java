/*
 * Stand-in for the Vungle video ad SDK (Vungle's ad servers are not reachable here).
 * An ad can play once the SDK is loaded with an app id; playing reports its start, then its end, watched through.
 */
package com.vungle;

import android.app.Activity;

public class Vungle {

	public interface AdListener {
		void onAdStart();
		void onAdEnd(boolean wasWatched);
	}

	private static String sAppId = null;
	public static boolean paused = false;

	public static void init(Activity activity, String appId, String placementId) {
		sAppId = appId;
	}

	public static boolean isAdPlayable() {
		return sAppId != null && sAppId.length() > 0;
	}

	public static void playAd(AdListener listener) {
		listener.onAdStart();
		listener.onAdEnd(true);
	}

	public static void onPause() {
		paused = true;
	}

	public static void onResume() {
		paused = false;
	}
}
