/*
 * Wraps the Vungle video ad SDK in a lazily created singleton. init stores the activity that
 * loadAd later passes to Vungle.init, and the pause and resume hooks forward to the SDK. showAd
 * turns the SDK's listener events into the three InvokeCallback calls.
 */
package cn.daldatix.clickherololen.ads;

import android.app.Activity;

import com.vungle.Vungle;

public class VungleAdManager {

	public interface InvokeCallback {
		void onStart();
		void onFinish();
		void onCancel();
	}

	private static VungleAdManager instance = null;

	private Activity mActivity = null;

	protected VungleAdManager() {
	}

	public static VungleAdManager getInstance() {
		if (instance == null) {
			instance = new VungleAdManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void onPause() {
		Vungle.onPause();
	}

	public void onResume() {
		Vungle.onResume();
	}

	public void loadAd(String id, String secret) {
		Vungle.init(mActivity, id, secret);
	}

	public boolean canShowAd() {
		return Vungle.isAdPlayable();
	}

	public void showAd(final InvokeCallback callback) {
		// When no ad is playable the caller gets onCancel at once and never onStart, so a cancel
		// can be the first and only event a caller sees.
		if (!canShowAd()) {
			callback.onCancel();
			return;
		}
		Vungle.playAd(new Vungle.AdListener() {
			@Override
			public void onAdStart() {
				callback.onStart();
			}

			@Override
			public void onAdEnd(boolean wasWatched) {
				// An ad that ends before being watched through is reported as cancel, the same as
				// when no ad was playable.
				if (wasWatched) {
					callback.onFinish();
				} else {
					callback.onCancel();
				}
			}
		});
	}
}
