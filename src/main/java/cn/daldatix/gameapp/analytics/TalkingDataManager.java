/*
 * Holds a lazily created single instance that stores the current activity and two session flags,
 * while every tracking and event method has an empty body. startSession sets both flags. After
 * that, onPause clears the session flag and onResume sets it again. Before startSession, neither
 * callback changes anything.
 */
package cn.daldatix.gameapp.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class TalkingDataManager {

    // 1. single for TalkingDataManager
    private static TalkingDataManager instance = null;
    
    // 2. for current activity
    protected Activity mActivity = null;
    
    // 3. flurry
    private boolean mIsInitFlurry = false;
    /**
     * True only between startSession (or a later onResume) and the next onPause; it can never
     * become true while mIsInitFlurry is false.
     */
    private boolean mIsStartSession = false;

    protected TalkingDataManager() {
    }
    
    public static TalkingDataManager getInstance() {
        // Creates the instance on first use and returns the same one afterwards; the constructor
        // is protected, so subclasses or same-package code could still build separate instances.
        if (instance == null) {
            instance = new TalkingDataManager();
        }
        return instance;
    }


    /********************************************************************
     **  Initial Methods
     ********************************************************************/
    public void init(Activity activity) {
    	mActivity = activity;
    }
	
    /********************************************************************
     **  Activity Callbacks
     ********************************************************************/
    public void onCreate(Bundle savedInstanceState) {

    }
    
    public void onResume() {
        // Both checks are needed: without mIsInitFlurry, resuming before startSession would mark a
        // session as started.
        if(mIsInitFlurry && !mIsStartSession) {
            mIsStartSession = true;
        }
    }
    
    public void onPause() {
        if(mIsInitFlurry && mIsStartSession) {
            mIsStartSession = false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
    }


  //----------------Flurry---------------------
    public void startSession(String flurryId) {
        // The flurryId argument is not stored; the call only switches both flags on, which is what
        // allows onPause and onResume to toggle the session flag.
        mIsInitFlurry = true;
        mIsStartSession = true;
    }

	public void setUserId(String userId) {
	}

    public void requestTDCharge(String orderId, String iapId, double currencyAmount, String currencyType, int virtualCurrencyAmount, String paymentType){

    }

    public void chargeTDSuccess(String orderId){

    }

    public void purchaseTDItem(String item, int itemNumber, int priceInVirtualCurrency){

    }

    public void logTDEvent(String eventId, Map<String, String> parameters){

    }

}
