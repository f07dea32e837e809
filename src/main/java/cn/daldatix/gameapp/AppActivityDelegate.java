/*
 * A static forwarder the activity calls from its lifecycle methods. It keeps the activity in
 * sAppActivity and passes create, resume, pause and activity results on to TalkingDataManager.
 * init should run before anything else, because Cocos2dxPlatformUtils dereferences sAppActivity to
 * reach the GL thread.
 */
package cn.daldatix.gameapp;

import android.content.Intent;
import android.os.Bundle;

import cn.daldatix.gameapp.analytics.TalkingDataManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivityDelegate {

    /**
     * This field stays null until init runs; the start, stop and destroy hooks here do nothing.
     */
    public static Cocos2dxActivity sAppActivity = null;

    public static void init(Cocos2dxActivity activity) {
        sAppActivity = activity;
        TalkingDataManager.getInstance().init(activity);
    }

    public static void onCreate(Bundle savedInstanceState) {
        TalkingDataManager.getInstance().onCreate(savedInstanceState);
    }

    public static void onStart() {
    }

    public static void onResume() {
        TalkingDataManager.getInstance().onResume();
    }

    public static void onPause() {
        TalkingDataManager.getInstance().onPause();
    }

    public static void onStop() {
    }

    public static void onDestroy() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        TalkingDataManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
