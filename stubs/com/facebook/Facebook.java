/*
 * Stand-in for Facebook sign-in and sharing (Facebook's app and servers are not reachable here).
 * The account signed in on the device is what a test or run sets in deviceUserId and deviceUserName;
 * with none, a login is canceled (null). A login gives a fresh token with the user's id and name; a share answers with a post id.
 */
package com.facebook;

import android.app.Activity;

import java.util.List;
import java.util.UUID;

public class Facebook {

	public static class Session {
		public final String token;
		public final String userId;
		public final String userName;

		Session(String token, String userId, String userName) {
			this.token = token;
			this.userId = userId;
			this.userName = userName;
		}
	}

	public static String deviceUserId = null;
	public static String deviceUserName = null;
	private static int lastPost = 0;

	public static Session login(Activity activity, List<String> permissions) {
		if (deviceUserId == null) {
			return null;
		}
		return new Session(UUID.randomUUID().toString(), deviceUserId, deviceUserName);
	}

	public static String share(Activity activity, Object... content) {
		return "post." + (++lastPost);
	}
}
