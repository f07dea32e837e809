/*
 * Wraps the AdColony video ad SDK in a lazily created singleton. init stores the activity that
 * loadAd later passes to AdColony.configure, and the pause and resume hooks forward to the SDK.
 * showAd turns the SDK's listener events into the three InvokeCallback calls.
 */
package cn.daldatix.clickherololen.ads;

import android.app.Activity;

import com.adcolony.AdColony;

public class AdColonyManager {

	public interface InvokeCallback {
		void onStart();
		void onFinish();
		void onCancel();
	}

	private static AdColonyManager instance = null;

	private Activity mActivity = null;

	protected AdColonyManager() {
	}

	public static AdColonyManager getInstance() {
		if (instance == null) {
			instance = new AdColonyManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void onPause() {
		AdColony.pause();
	}

	public void onResume() {
		AdColony.resume();
	}

	public void loadAd(String id, String secret) {
		AdColony.configure(mActivity, id, secret);
	}

	public boolean canShowAd() {
		return AdColony.isReady();
	}

	public void showAd(final InvokeCallback callback) {
		// When no ad is ready the caller gets onCancel at once and never onStart, so a cancel can
		// be the first and only event a caller sees.
		if (!canShowAd()) {
			callback.onCancel();
			return;
		}
		AdColony.show(new AdColony.AdListener() {
			@Override
			public void onAdStarted() {
				callback.onStart();
			}

			@Override
			public void onAdFinished(boolean shown) {
				// An ad that ends without being shown is reported as cancel, the same as when no
				// ad was ready.
				if (shown) {
					callback.onFinish();
				} else {
					callback.onCancel();
				}
			}
		});
	}
}
