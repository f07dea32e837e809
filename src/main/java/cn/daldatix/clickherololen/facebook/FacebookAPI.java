/*
 * Holds the Facebook sign-in session for one activity and reports logins, logouts and shares
 * through PaymentManager's InvokeCallback. A successful login stores the session. The user
 * accessors read that session and give an empty string while it is null, and logout clears it.
 * init must run first, because every SDK call passes the stored activity.
 */
package cn.daldatix.clickherololen.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.daldatix.clickherololen.social.PaymentManager.InvokeCallback;

import com.facebook.Facebook;

import java.util.List;

public class FacebookAPI {

	private static FacebookAPI instance = null;

	private Activity mActivity = null;
	private Facebook.Session mSession = null;

	protected FacebookAPI() {
	}

	public static FacebookAPI getInstance() {
		if (instance == null) {
			instance = new FacebookAPI();
		}
		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean isLogin() {
		return mSession != null;
	}

	public String getAccessToken() {
		return isLogin() ? mSession.token : "";
	}

	public String getUserUID() {
		return isLogin() ? mSession.userId : "";
	}

	public String getUserName() {
		return isLogin() ? mSession.userName : "";
	}

	public String getPicURL() {
		return isLogin() ? "https://graph.facebook.com/" + mSession.userId + "/picture?type=large" : "";
	}

	public void login(List<String> permissions, InvokeCallback callback) {
		Facebook.Session session = Facebook.login(mActivity, permissions);
		// A null session means no login happened; any earlier session stays stored and the caller
		// gets onCancel.
		if (session == null) {
			callback.onCancel();
		} else {
			mSession = session;
			callback.onSuccess(session.token);
		}
	}

	public void logout(InvokeCallback callback) {
		// Logout reports success with a null result even when no session was stored.
		mSession = null;
		callback.onSuccess(null);
	}

	public void inviteFriend(String title, String msg, InvokeCallback callback) {
		// The id the share returns goes straight to onSuccess; invites and feed shares never
		// report cancel or error here.
		callback.onSuccess(Facebook.share(mActivity, title, msg));
	}

	public void shareFeed(String title, String text, String linkUrl, String imageUrl, InvokeCallback callback) {
		callback.onSuccess(Facebook.share(mActivity, title, text, linkUrl, imageUrl));
	}

	public void sharePhoto(String path, String caption, InvokeCallback callback) {
		Bitmap photo = BitmapFactory.decodeFile(path);
		// decodeFile gives null both for a missing file and for a file that is not an image, so
		// either case ends in onError with code -1.
		if (photo == null) {
			callback.onError(-1, "no image at " + path);
		} else {
			callback.onSuccess(Facebook.share(mActivity, photo, caption));
		}
	}
}
