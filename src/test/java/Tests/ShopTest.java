/*
 * Checks shop signs: a sign post reading [Shop] and a shop type opens that shop's menu. Clicking
 * slot 2 fails with no gold, but with six ingots it buys an iron sword and leaves one, so the
 * sword costs five.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Test;

public class ShopTest extends GameTest {

	@Test
	public void aShopSignOpensTheShopAndGoldBuysItems() throws Exception {
		g = new Game(Game.map());
		g.type("join Alice op", "join Bob", "place Alice 5 70 5 SIGN_POST [Shop]|Weapon", "hold Bob 8");
		assertThat(g.type("use Bob 5 70 5"), containsString("[Bob] opens Weapon Shop:"));
		assertThat(g.type("click Bob 2"), containsString("Could not purchase the item."));
		assertThat(g.type("give Bob GOLD_INGOT 6", "click Bob 2"), containsString("Item Purchased!"));
		String inv = g.type("inv Bob");
		assertThat(inv, containsString("IRON_SWORD x1"));
		assertThat(inv, containsString("GOLD_INGOT x1"));
		assertThat(g.type("place Alice 6 70 5 SIGN_POST [Shop]|Brewing", "use Bob 6 70 5"), containsString("[Bob] opens Brewing Shop:"));
	}
}
