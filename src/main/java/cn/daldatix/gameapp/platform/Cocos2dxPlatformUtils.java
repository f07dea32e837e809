/*
 * Dispatches calls from Lua to Java by name and sends the answers back to Lua listener functions.
 * callPlatformFunc looks for a public static method with the requested name, first in the
 * registered class and then in this class. It passes the JSON text, plus the listener id for
 * two-parameter methods. The Google Play functions answer through the listener on the GL thread of
 * AppActivityDelegate.sAppActivity, so that activity must be set before any of them runs.
 */
package cn.daldatix.gameapp.platform;

import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.utils.LogUtils;

import com.android.vending.billing.GooglePlayBilling;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cocos2dxPlatformUtils {

    /**
     * While this is null only this class's own methods can be found; once a class is registered,
     * its same-named methods shadow the ones here.
     */
    private static Class<?> sExtendedPlatformUtils = null;

    public static void registerExtendedPlatformUtils(Class<?> extendedPlatformUtils) {
        sExtendedPlatformUtils = extendedPlatformUtils;
    }

    /**
     * Lua calls this: the platform function funcName(jsonContent[, listener]) of the registered class,
     * else of this class, and gives back its string.
     */
    public static String callPlatformFunc(String funcName, String jsonContent, int listener) {
        Method method = sExtendedPlatformUtils == null ? null : findFunc(sExtendedPlatformUtils, funcName);
        if (method == null) {
            method = findFunc(Cocos2dxPlatformUtils.class, funcName);
        }
        if (method == null) {
            LogUtils.e("no platform function " + funcName, null);
            return "";
        }
        try {
            // A method with one parameter gets only the JSON text, and any other method is called
            // with the text and the listener. A method returning void yields null here, not the
            // empty string.
            Object ret = method.getParameterTypes().length == 1 ? method.invoke(null, jsonContent) : method.invoke(null, jsonContent, listener);
            return (String) ret;
        } catch (Exception e) {
            LogUtils.e("platform function " + funcName + " failed", e);
            return "";
        }
    }

    private static Method findFunc(Class<?> cls, String funcName) {
        // getMethods lists only public methods, inherited ones included. Instance methods are
        // skipped because the call is made with a null receiver.
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(funcName) && Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    public static void callLuaFuncWithListenerOnGLThread(final int listener, final String value) {
        AppActivityDelegate.sAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, value);
            }
        });
    }

    /**
     * Releasing the listener after the call makes it one-shot; the plain variant above keeps it,
     * so later answers can reach the same function.
     */
    public static void callLuaFuncAndReleaseListenerOnGLThread(final int listener, final String value) {
        AppActivityDelegate.sAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, value);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
            }
        });
    }

    //----------------Google Play---------------------
    public static String startGooglePlaySetup(String jsonContent, final int listener) {
        // the billing service needs no connection of its own before the other calls
        callLuaFuncWithListenerOnGLThread(listener, "success");
        return "";
    }

    /**
     * jsonContent is a JSON array of product ids, and ids unknown to GooglePlayBilling are left
     * out. For example, [gems, unknown] with only gems known gives
     * {product:[{productId:gems,...}]}. Malformed input sends failed instead.
     */
    public static String queryGooglePlayInventor(String jsonContent, final int listener) {
        JSONObject purchaseMap = new JSONObject();
        try {
            JSONArray json = new JSONArray(jsonContent);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < json.length(); i++) {
                GooglePlayBilling.Product product = GooglePlayBilling.products.get(json.getString(i));
                if (product != null) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("productId", product.productId);
                    jsonObj.put("price_amount_micros", product.priceAmountMicros);
                    jsonObj.put("price_currency_code", product.priceCurrencyCode);
                    jsonObj.put("price", product.price);
                    jsonArray.put(jsonObj);
                }
            }
            purchaseMap.put("product", jsonArray);
        } catch (JSONException e) {
            LogUtils.e("error", e);
            callLuaFuncWithListenerOnGLThread(listener, "failed");
            return "";
        }
        callLuaFuncWithListenerOnGLThread(listener, purchaseMap.toString());
        return "";
    }

    public static String purchaseGooglePlay(String jsonContent, final int listener) {
        // Here jsonContent is the raw product id, not JSON, and it is also echoed back as
        // productId in the answer.
        String orderId = GooglePlayBilling.purchase(jsonContent);
        callLuaFuncWithListenerOnGLThread(listener, purchaseAnswer(jsonContent, orderId));
        return "";
    }

    public static String consumeGooglePlay(String jsonContent, final int listener) {
        String orderId = GooglePlayBilling.consume(jsonContent);
        // The consume answer is the last one this listener gets, because it is released afterward.
        callLuaFuncAndReleaseListenerOnGLThread(listener, purchaseAnswer(jsonContent, orderId));
        return "";
    }

    /**
     * Answers failed for a null order id; otherwise it returns a JSON object holding the product
     * id and the order id.
     */
    private static String purchaseAnswer(String productId, String orderId) {
        if (orderId == null) {
            return "failed";
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("productId", productId);
            jsonObj.put("orderId", orderId);
        } catch (JSONException e) {
            LogUtils.e("error", e);
        }
        return jsonObj.toString();
    }
}
