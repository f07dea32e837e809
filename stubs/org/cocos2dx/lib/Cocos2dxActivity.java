/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not in this repository).
 * There is no GL surface here: an event for the GL thread runs at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(final Runnable runnable) {
		runnable.run();
	}
}
