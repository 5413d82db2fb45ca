/*
 * Checks choosing a kit and what kits do. In Game.started the use and click lines run before the
 * start, so Bob and Carl pick their kits from the menu first.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Test;

public class KitTest extends GameTest {

	@Test
	public void theKitMapOpensTheMenuAndTheChosenKitIsGivenAtTheStart() throws Exception {
		g = new Game(Game.map());
		g.type("join Bob", "as Bob team red");
		// Using a book other than the kit book must not end in an event error.
		assertThat(g.type("give Bob BOOK", "hold Bob 1", "use Bob"), not(containsString("Could not pass")));
		assertThat(g.type("hold Bob 0", "use Bob"), containsString("[Bob] opens Kit Selection:"));
		assertThat(g.type("click Bob 1", "wait 0.2"), containsString("Warrior Kit Selected!"));
		g.type("anni start", "wait 0.2");
		assertThat(g.type("inv Bob"), containsString("0: STONE_SWORD x1"));
	}

	@Test
	public void aWarriorsSwordAndAnArchersArrowDoOneMoreDamage() throws Exception {
		g = Game.started("use Bob", "click Bob 1", "use Carl", "click Carl 3");
		assertThat(g.type("attack Bob Carl 3"), containsString("is hurt by 4.0"));
		assertThat(g.type("shoot Carl Bob 3"), containsString("is hurt by 4.0"));
		// Holding slot 8 puts the sword away, and the hit drops back to 3.
		assertThat(g.type("hold Bob 8", "attack Bob Carl 3"), containsString("is hurt by 3.0"));
	}

	@Test
	public void aMinerSometimesGetsDoubleDrops() throws Exception {
		g = Game.started("use Bob", "click Bob 2");
		for (int x = 0; x < 16; x++)
			g.type("place Alice " + x + " 70 0 GOLD_ORE", "break Bob " + x + " 70 0");
		String inv = g.type("inv Bob");
		assertThat(inv, containsString("GOLD_INGOT x"));
		// Each gold ore gives two ingots, so 16 breaks with no double drop give exactly 32, and
		// x32 would mean no break was doubled.
		assertThat(inv, not(containsString("GOLD_INGOT x32")));
	}
}
