package cn.daldatix.clickherololen;

import cn.daldatix.gameapp.platform.Cocos2dxPlatformUtils;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app, then calls its platform functions the way Lua does. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaTestCase {

	@Before
	public void startApp() {
		// Each test builds a fresh activity, so AppActivityDelegate.sAppActivity is live before
		// any platform call.
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * Listener 0 is for functions whose answer is the return value.
	 */
	protected static String call(String funcName, String jsonContent) {
		return Cocos2dxPlatformUtils.callPlatformFunc(funcName, jsonContent, 0);
	}

	/** What the Lua function listener received from the call, null for nothing. */
	protected static List<String> lua(String funcName, String jsonContent, int listener) {
		// The bridge's records are static and tests reuse listener ids, so clear them first. The
		// stub GL thread runs at once, so received is complete by the return.
		Cocos2dxLuaJavaBridge.received.remove(listener);
		Cocos2dxLuaJavaBridge.released.remove(listener);
		Cocos2dxPlatformUtils.callPlatformFunc(funcName, jsonContent, listener);
		return Cocos2dxLuaJavaBridge.received.get(listener);
	}
}
