/*
 * Hosts the Cocos2d-x game and passes each Android lifecycle event on to the shared
 * AppActivityDelegate and to the Facebook, Vungle, AdColony and payment singletons. onCreate
 * registers PlatformUtils as the extended bridge class, then initializes the delegate and each SDK
 * singleton with this activity. The later callbacks forward pause, resume, start, stop, destroy
 * and activity results only to those receivers that take each event.
 */
package cn.daldatix.clickherololen;

import android.content.Intent;
import android.os.Bundle;

import cn.daldatix.clickherololen.ads.AdColonyManager;
import cn.daldatix.clickherololen.ads.VungleAdManager;
import cn.daldatix.clickherololen.facebook.FacebookAPI;
import cn.daldatix.clickherololen.social.PaymentManager;
import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.platform.Cocos2dxPlatformUtils;
import cn.daldatix.gameapp.platform.PlatformUtils;
import cn.daldatix.gameapp.utils.LogUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	
	static {
		// Runs once when the class is initialized, so the native "gameapp" library is loaded
		// before any instance's onCreate runs.
		System.loadLibrary("gameapp");
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // PlatformUtils is registered before the delegate and SDK singletons are set up; its
        // bridge methods read AppActivityDelegate.sAppActivity and call into these same
        // singletons.
        Cocos2dxPlatformUtils.registerExtendedPlatformUtils(PlatformUtils.class);
        AppActivityDelegate.init(this);
        AppActivityDelegate.onCreate(savedInstanceState);
        
        FacebookAPI.getInstance().init(this);
        VungleAdManager.getInstance().init(this);
        AdColonyManager.getInstance().init(this);
        PaymentManager.getInstance().init(this);
    }
	
	@Override
    protected void onPause() {
        super.onPause();
        AppActivityDelegate.onPause();
        VungleAdManager.getInstance().onPause();
        AdColonyManager.getInstance().onPause();
        PaymentManager.getInstance().onPause();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        AppActivityDelegate.onResume();
        VungleAdManager.getInstance().onResume();
        AdColonyManager.getInstance().onResume();
        PaymentManager.getInstance().onResume();
    }
	
	@Override
    protected void onStart() {
        super.onStart();
        AppActivityDelegate.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        AppActivityDelegate.onStop();
    }
	
	@Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, the reverse of onCreate where super runs first;
        // only PaymentManager and the delegate get a destroy call.
        PaymentManager.getInstance().onDestroy();
        AppActivityDelegate.onDestroy();
        super.onDestroy();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.log("onActivityResult(" + requestCode + "," + resultCode + "," + data);
		AppActivityDelegate.onActivityResult(requestCode, resultCode, data);
		// Each receiver is handed every result, whatever its requestCode, including requests it
		// did not start itself.
		FacebookAPI.getInstance().onActivityResult(requestCode, resultCode, data);
		PaymentManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

}
