/*
 * Runs in-app purchases through the ThirdPay service in a lazily created singleton. queryProducts
 * looks up display prices in ThirdPay's product table. buy starts a payment with the activity
 * stored by init and reports the order id, and killBoss is buy for one fixed product. The
 * mThirdEnable flag only stores a choice made by callers; nothing here reads it except
 * isThirdEnable.
 */
package cn.daldatix.clickherololen.social;

import android.app.Activity;
import android.content.Intent;

import com.thirdpay.ThirdPay;

import java.util.ArrayList;
import java.util.List;

public class PaymentManager {

	public interface InvokeCallback {
		void onSuccess(Object result);
		void onError(int errorCode, String errExtra);
		void onCancel();
	}

	public static class ProductInfo {
		public String productId;
		public String formatPrice;
	}

	// the item bought to kill the boss
	private static final String KILL_BOSS_PRODUCT_ID = "killboss";

	private static PaymentManager instance = null;

	private Activity mActivity = null;
	/**
	 * Starts true, so third-party pay counts as enabled until setThirdEnable(false) is called.
	 */
	private boolean mThirdEnable = true;

	protected PaymentManager() {
	}

	public static PaymentManager getInstance() {
		if (instance == null) {
			instance = new PaymentManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean isThirdEnable() {
		return mThirdEnable;
	}

	public void setThirdEnable(boolean thirdEnable) {
		mThirdEnable = thirdEnable;
	}

	public List<ProductInfo> queryProducts(List<String> productIds) {
		List<ProductInfo> productList = new ArrayList<ProductInfo>();
		// The result keeps the order of productIds and skips any id the table lacks; for example,
		// [gems, unknown] with only gems known gives one entry.
		for (String productId : productIds) {
			if (ThirdPay.products.containsKey(productId)) {
				ProductInfo info = new ProductInfo();
				info.productId = productId;
				info.formatPrice = ThirdPay.products.get(productId);
				productList.add(info);
			}
		}
		return productList;
	}

	public void buy(String productId, InvokeCallback callback) {
		String orderId = ThirdPay.pay(mActivity, productId);
		// A null order id means the payment was not made, and it is reported as cancel; buy never
		// calls onError.
		if (orderId == null) {
			callback.onCancel();
		} else {
			callback.onSuccess(orderId);
		}
	}

	public void killBoss(InvokeCallback callback) {
		buy(KILL_BOSS_PRODUCT_ID, callback);
	}
}
