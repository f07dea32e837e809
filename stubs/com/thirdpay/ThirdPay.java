/*
 * Stand-in for the third-party payment service (its servers are not reachable here).
 * The products it knows, with their shown prices, are what a test or run puts in products.
 * A payment answers unpaid (null) unless a test's own call has set pays; a paid one gets an order id.
 */
package com.thirdpay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ThirdPay {

	public static final Map<String, String> products = new HashMap<String, String>();
	public static boolean pays = false;
	private static int lastOrder = 0;

	/** The order id of the payment, or null when it was not paid. */
	public static String pay(Activity activity, String productId) {
		return pays ? "TP." + (++lastOrder) : null;
	}
}
