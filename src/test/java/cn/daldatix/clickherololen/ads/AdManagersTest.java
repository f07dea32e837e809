/*
 * Checks both ad managers through their Lua functions. Before loading, no ad can show and a show
 * answers only adnotfinished. After loading with an app id, an ad can show and a show answers
 * adstarted, then adfinished.
 */
package cn.daldatix.clickherololen.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import cn.daldatix.clickherololen.LuaTestCase;

import org.junit.Test;

public class AdManagersTest extends LuaTestCase {

	@Test
	public void vungleAdPlaysOnceLoaded() {
		assertEquals("false", call("canShowVungleAd", "{}"));
		assertEquals(asList("adnotfinished"), lua("showVungleAd", "{}", 20));
		// The id must be non-empty for the ad to become playable.
		call("loadVungleAd", "{\"id\":\"app1\",\"secret\":\"placement1\"}");
		assertEquals("true", call("canShowVungleAd", "{}"));
		assertEquals(asList("adstarted", "adfinished"), lua("showVungleAd", "{}", 20));
	}

	@Test
	public void adColonyAdPlaysOnceLoaded() {
		assertEquals("false", call("canShowAdColonyAd", "{}"));
		assertEquals(asList("adnotfinished"), lua("showAdColonyAd", "{}", 21));
		call("loadAdColonyAd", "{\"id\":\"app1\",\"secret\":\"zone1\"}");
		assertEquals("true", call("canShowAdColonyAd", "{}"));
		assertEquals(asList("adstarted", "adfinished"), lua("showAdColonyAd", "{}", 21));
	}
}
