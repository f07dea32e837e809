/*
 * Stand-in for Google Play billing (the Play Store is not on this host).
 * The products and prices it knows are what a test or run puts in products. A purchase answers unpaid (null)
 * unless a test's own call has set pays; a paid purchase gets an order id, and a consume needs a purchase not yet consumed.
 */
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayBilling {

	public static class Product {
		public final String productId;
		public final long priceAmountMicros;
		public final String priceCurrencyCode;
		public final String price;

		public Product(String productId, long priceAmountMicros, String priceCurrencyCode, String price) {
			this.productId = productId;
			this.priceAmountMicros = priceAmountMicros;
			this.priceCurrencyCode = priceCurrencyCode;
			this.price = price;
		}
	}

	public static final Map<String, Product> products = new HashMap<String, Product>();
	public static boolean pays = false;
	private static final Map<String, String> unconsumed = new HashMap<String, String>();
	private static int lastOrder = 0;

	/** The order id of the purchase, or null when it was not paid. */
	public static String purchase(String productId) {
		if (!pays) {
			return null;
		}
		String orderId = "GPA." + (++lastOrder);
		unconsumed.put(productId, orderId);
		return orderId;
	}

	/** The order id of the purchase consumed, or null when none was left to consume. */
	public static String consume(String productId) {
		return unconsumed.remove(productId);
	}
}
