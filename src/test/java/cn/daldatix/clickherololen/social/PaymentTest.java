/*
 * Checks both payment paths through the Lua functions. With third pay kept on, products and prices
 * come from ThirdPay, a purchase answers only the product id, and the charge happens at consume.
 * After setup with googleplay, third pay is off, products come from GooglePlayBilling, and the
 * charge happens at purchase.
 */
package cn.daldatix.clickherololen.social;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import cn.daldatix.clickherololen.LuaTestCase;

import com.android.vending.billing.GooglePlayBilling;
import com.thirdpay.ThirdPay;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;

public class PaymentTest extends LuaTestCase {

	@Test
	public void thirdPartyPayChargesAtConsume() {
		PaymentManager.getInstance().setThirdEnable(true);
		ThirdPay.products.put("gems", "$0.99");
		assertEquals(asList("success"), lua("startGooglePlaySetup", "thirdpay", 30));
		assertTrue(PaymentManager.getInstance().isThirdEnable());
		assertEquals(asList("{\"product\":[{\"productId\":\"gems\",\"price_amount_micros\":0,\"price_currency_code\":\"\",\"price\":\"$0.99\"}]}"),
				lua("queryGooglePlayInventor", "[\"gems\",\"unknown\"]", 31));
		// The purchase answer holds no order id; the charge is checked at consume below.
		assertEquals(asList("{\"productId\":\"gems\"}"), lua("purchaseGooglePlay", "gems", 32));

		ThirdPay.pays = false;
		// An unpaid consume answers failed, still releases its listener, and leaves killMonster
		// false until a paid consume follows.
		assertEquals(asList("failed"), lua("consumeGooglePlay", "gems", 33));
		assertTrue(Cocos2dxLuaJavaBridge.released.contains(33));
		assertEquals(asList("false"), lua("killMonster", "{}", 34));
		ThirdPay.pays = true;
		assertEquals(asList("{\"productId\":\"gems\",\"orderId\":0}"), lua("consumeGooglePlay", "gems", 33));
		assertEquals(asList("true"), lua("killMonster", "{}", 34));
	}

	@Test
	public void googlePlayPaysAtPurchaseOnceThirdPayIsOff() throws Exception {
		PaymentManager.getInstance().setThirdEnable(true);
		GooglePlayBilling.products.put("gems", new GooglePlayBilling.Product("gems", 990000, "USD", "$0.99"));
		assertEquals(asList("success"), lua("startGooglePlaySetup", "googleplay", 40));
		// Setup with googleplay turns third pay off, so the calls below go to GooglePlayBilling.
		assertFalse(PaymentManager.getInstance().isThirdEnable());
		assertEquals(asList("{\"product\":[{\"productId\":\"gems\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"price\":\"$0.99\"}]}"),
				lua("queryGooglePlayInventor", "[\"gems\",\"unknown\"]", 41));

		GooglePlayBilling.pays = false;
		assertEquals(asList("failed"), lua("purchaseGooglePlay", "gems", 42));
		GooglePlayBilling.pays = true;
		String purchase = lua("purchaseGooglePlay", "gems", 42).get(0);
		assertEquals("gems", new JSONObject(purchase).getString("productId"));
		assertEquals(asList(purchase), lua("consumeGooglePlay", "gems", 43));
		// A purchase can be consumed only once; the second consume finds nothing left and answers
		// failed.
		assertEquals(asList("failed"), lua("consumeGooglePlay", "gems", 43));
	}
}
