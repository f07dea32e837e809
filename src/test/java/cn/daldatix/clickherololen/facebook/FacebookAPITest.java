/*
 * Checks the Facebook Lua functions. A login with an account on the device gives that account's
 * id, name, token and picture until logout, and a login without one is canceled. Invites and
 * shares succeed, except that a photo path holding no image fails.
 */
package cn.daldatix.clickherololen.facebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.graphics.Bitmap;

import cn.daldatix.clickherololen.LuaTestCase;

import com.facebook.Facebook;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap encode and decode real image data, so the PNG written for the
 * photo share can be decoded again.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookAPITest extends LuaTestCase {

	@Test
	public void loginGivesTheAccountUntilLogout() {
		Facebook.deviceUserId = "1001";
		Facebook.deviceUserName = "Ann";
		assertEquals(asList("success"), lua("loginFB", "{}", 10));
		assertEquals("true", call("isLogin", "{}"));
		assertFalse(call("getFBToken", "{}").isEmpty());
		assertEquals("1001", call("getFBOpenId", "{}"));
		assertEquals("Ann", call("getFBNick", "{}"));
		assertTrue(call("getFBHead", "{}").contains("1001"));

		assertEquals(asList("success"), lua("logoutFB", "{}", 11));
		assertEquals("false", call("isLogin", "{}"));
		// After logout the open id no longer matches the signed-in user, and a second logout
		// answers logouted rather than success.
		assertEquals("123456", call("getFBOpenId", "{}"));
		assertEquals(asList("logouted"), lua("logoutFB", "{}", 11));
	}

	@Test
	public void loginWithNoAccountOnTheDeviceIsCanceled() {
		// Logging out first clears any session left in the singleton, so the canceled login starts
		// from a logged-out state.
		lua("logoutFB", "{}", 12);
		Facebook.deviceUserId = null;
		assertEquals(asList("canceled"), lua("loginFB", "{}", 12));
		assertEquals("false", call("isLogin", "{}"));
	}

	@Test
	public void invitesAndSharesAreSent() throws Exception {
		assertEquals(asList("success"), lua("inviteFriendFB", "{\"title\":\"t\",\"msg\":\"m\"}", 13));
		assertEquals(asList("success"), lua("shareFeedFB",
				"{\"title\":\"t\",\"text\":\"x\",\"linkUrl\":\"http://localhost/\",\"imageUrl\":\"http://localhost/a.png\"}", 14));

		File photo = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		assertEquals(asList("success"), lua("sharePhotoFB", "{\"path\":\"" + photo.getPath() + "\"}", 15));
	}

	@Test
	public void photoPathWithNoImageFails() throws Exception {
		// An empty temp file exists but is not an image, so the share ends in failed.
		File notImage = File.createTempFile("photo", ".png");
		assertEquals(asList("failed"), lua("sharePhotoFB", "{\"path\":\"" + notImage.getPath() + "\"}", 16));
	}
}
