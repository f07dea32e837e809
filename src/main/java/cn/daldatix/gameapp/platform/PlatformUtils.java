/*
 * Static bridge methods, registered with Cocos2dxPlatformUtils by the activity, that take a JSON
 * or plain string argument and, for asynchronous work, an integer listener handle. Query methods
 * answer at once with "true"/"false" or a value. Action methods return an empty string, or
 * Cocos2dxPlatformUtils' own result when they delegate, and report their outcome later by passing
 * a status string or JSON text with that listener to Cocos2dxPlatformUtils' GL-thread helpers.
 * Work that touches the Facebook, ad or payment managers is posted to the UI thread of
 * AppActivityDelegate.sAppActivity. The four Google Play methods branch on
 * PaymentManager.isThirdEnable(), serving the request through PaymentManager when it is true and
 * delegating unchanged otherwise.
 */
package cn.daldatix.gameapp.platform;

import cn.daldatix.clickherololen.ads.AdColonyManager;
import cn.daldatix.clickherololen.ads.VungleAdManager;
import cn.daldatix.clickherololen.facebook.FacebookAPI;
import cn.daldatix.clickherololen.social.PaymentManager;
import cn.daldatix.clickherololen.social.PaymentManager.InvokeCallback;
import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformUtils {
    
    public static String initFBSession(String jsonContent) {
    	
    	return "";
    }
    
    public static String isLogin(String jsonContent) {
    	// Answers synchronously on the calling thread and ignores its argument; the boolean
    	// becomes the literal text "true" or "false" because the bridge returns strings.
    	boolean isLogin = FacebookAPI.getInstance().isLogin();
        
        return isLogin ? "true" : "false";
    }
    
    public static String getFBToken(String jsonContent) {
    	return FacebookAPI.getInstance().getAccessToken();
    }
    
    public static String getFBOpenId(String jsonContent) {
    	String openId = FacebookAPI.getInstance().getUserUID();
        // A null or empty UID is replaced by the fixed text "123456", so the caller always
        // receives a non-empty id.
        if (openId == null || openId.length() <= 0) {
        	openId = "123456";
        }
        return openId;
    }
    
    public static String getFBNick(String jsonContent) {
    	return FacebookAPI.getInstance().getUserName();
    }
    
    public static String getFBHead(String jsonContent) {
    	return FacebookAPI.getInstance().getPicURL();
    }
    
    public static String loginFB(String jsonContent, final int listener) {
    	
    	// Login is started on the UI thread and the method returns "" at once; the listener later
    	// gets "success", "failed" or "canceled" according to which callback FacebookAPI invokes.
    	AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	FacebookAPI.getInstance().login(null, new InvokeCallback() {
					
					@Override
					public void onSuccess(Object result) {

						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");

					}
					
					@Override
					public void onError(int errorCode, String errExtra) {

						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
						
					}
					
					@Override
					public void onCancel() {

						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "canceled");
						
					}
				});
    	    }
    	});
    	
        return "";
    }
    
    public static String inviteFriendFB(final String jsonContent, final int listener) {
    	AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	
    	    	JSONObject json = null;
    	    	// Parsing happens inside the UI-thread task, so if the argument is malformed or
    	    	// lacks "title" or "msg", the exception is only logged and the listener is never
    	    	// called.
    	    	try {
	    	    	json = new JSONObject(jsonContent);
	    	    	String title = json.getString("title");
	                String msg = json.getString("msg");
	                
	                FacebookAPI.getInstance().inviteFriend(title, msg, new InvokeCallback() {
						
						@Override
						public void onSuccess(Object result) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
						}
						
						@Override
						public void onError(int errorCode, String errExtra) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
						}
						
						@Override
						public void onCancel() {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "canceled");
						}
					});
				}catch(JSONException e){
                    LogUtils.e("error", e);
                }
                    

    	    }
    	});
    	
    	return "";
    }
    
    public static String logoutFB(String jsonContent, final int listener) {
    	AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {

    	    	// When nobody is logged in, the listener gets "logouted" and logout is not called;
    	    	// otherwise error maps to "drop" and cancel to "failed", a different mapping from
    	    	// login and sharing.
    	    	if (FacebookAPI.getInstance().isLogin() == false) {
    	    		Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "logouted");
    	    	}else {
    	    		FacebookAPI.getInstance().logout(new InvokeCallback() {
						
						@Override
						public void onSuccess(Object result) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
						}
						
						@Override
						public void onError(int errorCode, String errExtra) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "drop");
						}
						
						@Override
						public void onCancel() {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
						}
					});
    	    	}

    	    }
    	});
        
        
        
        return "";
    }
    
    public static String shareFeedFB(final String jsonContent, final int listener) {
        AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	JSONObject json = null;
    	    	// All four keys "title", "text", "linkUrl" and "imageUrl" are required: getString
    	    	// throws for any missing one, and then only a log entry is written and the
    	    	// listener receives nothing.
    	    	try {
	    	    	json = new JSONObject(jsonContent);
	    	    	String title = json.getString("title");
	                String text = json.getString("text");
	                String linkUrl = json.getString("linkUrl");
	                String imageUrl = json.getString("imageUrl");

	                FacebookAPI.getInstance().shareFeed(title, text, linkUrl, imageUrl, new InvokeCallback() {
						
						@Override
						public void onSuccess(Object result) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
						}
						
						@Override
						public void onError(int errorCode, String errExtra) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
						}
						
						@Override
						public void onCancel() {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "canceled");
						}
					});
				}catch(JSONException e){
                    LogUtils.e("error", e);
                }
                    

    	    }
    	});
    	
    
    	return "";
    }
    
    public static String sharePhotoFB(final String jsonContent, final int listener) {
    	AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	JSONObject json = null;
    	    	try {
	    	    	json = new JSONObject(jsonContent);
	    	    	String path = json.getString("path");
	    	    	
	    	    	// Only "path" is read from the JSON; the second argument to sharePhoto is
	    	    	// always an empty string.
	    	    	FacebookAPI.getInstance().sharePhoto(path, "", new InvokeCallback() {
						
						@Override
						public void onSuccess(Object result) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
						}
						
						@Override
						public void onError(int errorCode, String errExtra) {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
						}
						
						@Override
						public void onCancel() {
							Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "canceled");
						}
					});
	    	    	
				}catch(JSONException e){
                    LogUtils.e("error", e);
                }
                    
    	    }
    	});
    	
        return "";
    }
    
    public static String loadVungleAd(String jsonContent) {
    	// Unlike the sharing methods, the JSON is parsed on the calling thread and only the load
    	// itself is posted; a missing "id" or "secret" is logged, nothing is posted, and "" is
    	// still returned. No listener is taken, so readiness is checked through canShowVungleAd.
    	try {
    		JSONObject json = new JSONObject(jsonContent);
    		
    		final String id = json.getString("id");
    		final String secret = json.getString("secret");
    		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				VungleAdManager.getInstance().loadAd(id, secret);
    			}
    		});
    	} catch(JSONException e) {
    		LogUtils.e("error", e);
    	}
    	return "";
    }
    
    public static String canShowVungleAd(String jsonContent) {
    	// Reads the manager's state directly on the calling thread rather than posting to the UI
    	// thread.
    	boolean ret = VungleAdManager.getInstance().canShowAd();
    	return ret ? "true" : "false";
    }
    
    public static String showVungleAd(String jsonContent, final int listener) {
    	AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			// The three ad callbacks map to "adstarted", "adfinished" and "adnotfinished"; the
    			// same listener handle is used for all of them.
    			VungleAdManager.getInstance().showAd(new VungleAdManager.InvokeCallback() {
    				@Override
    				public void onStart() {
    					Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "adstarted");
    				}
    				@Override
    				public void onFinish() {
    					Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "adfinished");
    				}
    				@Override
    				public void onCancel() {
    					Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "adnotfinished");
    				}
    			});
    		}
    	});
    	return "";
    }
    
    public static String loadAdColonyAd(String jsonContent) {
    	// Same shape as loadVungleAd: "id" and "secret" are required keys, parsed here, and only
    	// AdColonyManager.loadAd is posted to the UI thread.
    	try {
    		JSONObject json = new JSONObject(jsonContent);
    		
    		final String id = json.getString("id");
    		final String secret = json.getString("secret");
    		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				AdColonyManager.getInstance().loadAd(id, secret);
    			}
    		});
    	} catch(JSONException e) {
    		LogUtils.e("error", e);
    	}
    	return "";
    }
    
    public static String canShowAdColonyAd(String jsonContent) {
    	boolean ret = AdColonyManager.getInstance().canShowAd();
    	return ret ? "true" : "false";
    }
    
    public static String showAdColonyAd(String jsonContent, final int listener) {
    	AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			// Uses the same status strings as showVungleAd, so the caller can handle both ad
    			// networks with one listener routine.
    			AdColonyManager.getInstance().showAd(new AdColonyManager.InvokeCallback() {
    				@Override
    				public void onStart() {
    					Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "adstarted");
    				}
    				@Override
    				public void onFinish() {
    					Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "adfinished");
    				}
    				@Override
    				public void onCancel() {
    					Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "adnotfinished");
    				}
    			});
    		}
    	});
    	return "";
    }
    
    public static String loadAdxmiAd(String jsonContent) {
    	try {
    		JSONObject json = new JSONObject(jsonContent);
    		
    		final String id = json.getString("id");
    		final String secret = json.getString("secret");
    		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    			}
    		});
    	} catch(JSONException e) {
    		LogUtils.e("error", e);
    	}
    	return "";
    }
    
    public static String showAdxmiAd(String jsonContent, final int listener) {
    	// Reports "false" to the listener straight away from the calling thread, without touching
    	// any ad manager or the UI thread.
    	Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "false");
    	return "";
    }
    
    public static String startGooglePlaySetup(String jsonContent, final int listener) {
        // The third-party branch is taken only when the flag is already on. Inside it the flag
        // stays on only if the whole argument equals "thirdpay"; any other value turns it off and
        // sends later Google Play calls down the delegating path. Example: "thirdpay" keeps it
        // true and reports "success"; "{}" sets it false yet still reports "success".
        if(PaymentManager.getInstance().isThirdEnable()) {
            (AppActivityDelegate.sAppActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(jsonContent.equals("thirdpay")) {
                        PaymentManager.getInstance().setThirdEnable(true);
                    } else {
                        PaymentManager.getInstance().setThirdEnable(false);
                    }
                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
                }
            });
            return "";
        } else {
            // With the flag off, argument and listener go unchanged to Cocos2dxPlatformUtils and
            // its return value is passed straight back.
            return Cocos2dxPlatformUtils.startGooglePlaySetup(jsonContent, listener);
        }
    }
    
    public static String queryGooglePlayInventor(String jsonContent, final int listener) {
        if(PaymentManager.getInstance().isThirdEnable()) {
            try {
                // The argument must be a JSON array of SKU strings, parsed here on the calling
                // thread; on a parse error the error is logged, "" is returned and the listener is
                // never called.
                final List<String> moreSkus = new ArrayList<String>();
                
                JSONArray json = new JSONArray(jsonContent);
                for(int i=0; i<json.length(); i++) {
                    String rec = json.getString(i);
                    moreSkus.add(rec);
                }
                
                (AppActivityDelegate.sAppActivity).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reply shape is {"product":[{"productId":..., "price_amount_micros":0,
                        // "price_currency_code":"", "price":formatPrice}, ...]}; micros and
                        // currency code are constants, so only "price" carries PaymentManager's
                        // text. Example: SKUs ["a","b"] give two entries if queryProducts returns
                        // two ProductInfo items.
                        JSONObject purchaseMap = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        try {
                            List<PaymentManager.ProductInfo> productList = PaymentManager.getInstance().queryProducts(moreSkus);
                            for (PaymentManager.ProductInfo info: productList) {
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("productId", info.productId);
                                jsonObj.put("price_amount_micros", 0);
                                jsonObj.put("price_currency_code", "");
                                jsonObj.put("price", info.formatPrice);
                                jsonArray.put(jsonObj);
                            }
                            purchaseMap.put("product", jsonArray);
                        } catch (JSONException e) {
                            // After a failed put the listener still receives whatever purchaseMap
                            // holds, which may be "{}" without the "product" key.
                            e.printStackTrace();
                        }
                        
                        Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, purchaseMap.toString());
                    }
                });
                
            } catch(JSONException e) {
                LogUtils.e("error", e);
            }
            
            return "";
        } else {
            return Cocos2dxPlatformUtils.queryGooglePlayInventor(jsonContent, listener);
        }
    }
    
    public static String purchaseGooglePlay(String jsonContent, final int listener) {
        if(PaymentManager.getInstance().isThirdEnable()) {
            (AppActivityDelegate.sAppActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In third-party mode nothing is bought here: the whole argument is taken as
                    // the SKU and echoed back as {"productId": sku}; PaymentManager.buy is called
                    // from consumeGooglePlay instead.
                    String skuName = jsonContent;
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("productId", skuName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, jsonObj.toString());
                }
            });
            return "";
        } else {
            return Cocos2dxPlatformUtils.purchaseGooglePlay(jsonContent, listener);
        }
    }
    
    public static String consumeGooglePlay(String jsonContent, final int listener) {
        if(PaymentManager.getInstance().isThirdEnable()) {
            (AppActivityDelegate.sAppActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String skuName = jsonContent;
                    // The raw argument is the SKU. Success replies {"productId": sku, "orderId":
                    // 0}, while error and cancel both reply "failed", so the caller cannot tell
                    // them apart. Unlike the Facebook and ad methods, these replies go through
                    // callLuaFuncAndReleaseListenerOnGLThread.
                    PaymentManager.getInstance().buy(skuName, new InvokeCallback() {
                        
                        @Override
                        public void onSuccess(Object result) {
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put("productId", skuName);
                                jsonObj.put("orderId", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, jsonObj.toString());
                        }
                        
                        @Override
                        public void onError(int errorCode, String errExtra) {
                            Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, "failed");
                        }
                        
                        @Override
                        public void onCancel() {
                            Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, "failed");
                        }
                    });
                }
            });
            return "";
        } else {
            return Cocos2dxPlatformUtils.consumeGooglePlay(jsonContent, listener);
        }
    }
    
    public static String killMonster(String jsonContent, final int listener) {
        (AppActivityDelegate.sAppActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Ignores its argument. Success reports "true", error and cancel both report
              // "false", through the same AndRelease call that consumeGooglePlay uses.
              PaymentManager.getInstance().killBoss(new InvokeCallback() {
                  @Override
                  public void onSuccess(Object result) {
                      Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, "true");
                  }
                  
                  @Override
                  public void onError(int errorCode, String errExtra) {
                      Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, "false");
                  }
                  
                  @Override
                  public void onCancel() {
                      Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, "false");
                  }
              });
            }
        });
        return "";
    }
}
