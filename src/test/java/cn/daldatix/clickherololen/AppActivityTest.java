/*
 * Checks that the launcher entry starts AppActivity and that its lifecycle reaches the delegate
 * and both ad SDKs. Also checks that Lua calls look for platform functions in the registered class
 * before Cocos2dxPlatformUtils.
 */
package cn.daldatix.clickherololen;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import cn.daldatix.clickherololen.social.PaymentManager;
import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.platform.Cocos2dxPlatformUtils;
import cn.daldatix.gameapp.platform.PlatformUtils;

import com.adcolony.AdColony;
import com.vungle.Vungle;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppActivityTest extends LuaTestCase {

	@Test
	public void launcherStartsAppActivityThroughItsLifecycle() {
		Cocos2dxPlatformUtils.registerExtendedPlatformUtils(null);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

		// setup runs create, start and resume, after which the delegate must hold this same
		// activity.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
		assertSame(controller.get(), AppActivityDelegate.sAppActivity);
		assertEquals("false", call("isLogin", "{}"));
		controller.pause();
		// Pausing the activity must pause both ad SDKs, and resuming must undo it.
		assertTrue(Vungle.paused && AdColony.paused);
		controller.resume();
		assertFalse(Vungle.paused || AdColony.paused);
		controller.pause().stop().destroy();
	}

	@Test
	public void luaCallsTheRegisteredClassThenCocos2dxPlatformUtils() {
		PaymentManager.getInstance().setThirdEnable(true);
		// Object has no public static method with these names, so each lookup falls back to
		// Cocos2dxPlatformUtils. Its setup reports success and leaves third pay enabled.
		// showAdxmiAd, found in neither class, sends nothing and returns an empty string.
		Cocos2dxPlatformUtils.registerExtendedPlatformUtils(Object.class);
		assertEquals(asList("success"), lua("startGooglePlaySetup", "googleplay", 1));
		assertTrue(PaymentManager.getInstance().isThirdEnable());
		assertNull(lua("showAdxmiAd", "{}", 2));
		assertEquals("", call("showAdxmiAd", "{}"));

		// With PlatformUtils registered, showAdxmiAd is found and answers false, and listener 2 is
		// not released.
		Cocos2dxPlatformUtils.registerExtendedPlatformUtils(PlatformUtils.class);
		assertEquals(asList("false"), lua("showAdxmiAd", "{}", 2));
		assertFalse(Cocos2dxLuaJavaBridge.released.contains(2));
	}
}
