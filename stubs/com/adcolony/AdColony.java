/*
 * Stand-in for the AdColony video ad SDK (AdColony's ad servers are not reachable here).
 * An ad can play once the SDK is configured with an app id; showing reports its start, then its end, watched through.
 */
package com.adcolony;

import android.app.Activity;

public class AdColony {

	public interface AdListener {
		void onAdStarted();
		void onAdFinished(boolean shown);
	}

	private static String sAppId = null;
	public static boolean paused = false;

	public static void configure(Activity activity, String appId, String zoneId) {
		sAppId = appId;
	}

	public static boolean isReady() {
		return sAppId != null && sAppId.length() > 0;
	}

	public static void show(AdListener listener) {
		listener.onAdStarted();
		listener.onAdFinished(true);
	}

	public static void pause() {
		paused = true;
	}

	public static void resume() {
		paused = false;
	}
}
