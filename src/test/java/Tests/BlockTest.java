/*
 * Checks the block rules of a started game: regenerating blocks that pay out and come back, random
 * drop amounts, what a player may place, and the ender furnace that cannot be broken. Alice, the
 * op in the lobby, places freely. Carl, on the blue team, is held to the rules.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class BlockTest extends GameTest {

	@Test
	public void aRegeneratingBlockGivesItsProductAndComesBack() throws Exception {
		g = Game.started();
		g.type("place Alice 20 64 0 GOLD_ORE", "place Alice 21 64 0 GRAVEL", "place Alice 22 64 0 LOG", "place Alice 23 64 0 GRAVEL", "place Alice 24 64 0 GRAVEL");
		assertThat(g.type("break Carl 20 64 0"), containsString("[Carl] hears ORB_PICKUP"));
		String carl = g.type("inv Carl");
		// Breaking the gold ore gives two ingots and 3 experience. The ore turns to cobblestone
		// until it grows back.
		assertThat(carl, containsString("GOLD_INGOT x2"));
		assertThat(carl, containsString("xp 3"));
		assertThat(g.type("block 20 64 0"), containsString("COBBLESTONE"));
		g.type("break Carl 21 64 0", "break Carl 22 64 0", "break Carl 23 64 0", "break Carl 24 64 0");
		// The gravel drops an item and leaves cobblestone, and the log leaves air. After 1.5
		// seconds all three blocks have grown back.
		assertThat(g.type("entities"), containsString("DROPPED_ITEM"));
		assertThat(g.type("block 21 64 0"), containsString("COBBLESTONE"));
		assertThat(g.type("block 22 64 0"), containsString("AIR"));
		String back = g.type("wait 1.5", "block 20 64 0", "block 21 64 0", "block 22 64 0");
		assertThat(back, containsString("GOLD_ORE"));
		assertThat(back, containsString("GRAVEL"));
		assertThat(back, containsString("LOG"));
	}

	@Test
	public void aRandomAmountStaysWithinItsBounds() throws Exception {
		g = Game.started();
		int had = 0;
		Pattern melons = Pattern.compile("MELON x(\\d+)");
		for (int x = 0; x < 8; x++) {
			Matcher m = melons.matcher(g.type("place Alice " + x + " 70 0 MELON_BLOCK", "break Carl " + x + " 70 0", "inv Carl"));
			assertTrue(m.find());
			// Carl's melon count adds up over the breaks, so each yield is the new count minus the
			// running total. For example, after 5 and then 9 melons the second break gave 4, which
			// lies within 3 to 7.
			int got = Integer.parseInt(m.group(1)) - had;
			assertTrue("got " + got, got >= 3 && got <= 7);
			had += got;
		}
	}

	@Test
	public void blockRulesStopPlayersButNotCreativeOnes() throws Exception {
		g = Game.started();
		g.type("place Carl 30 64 0 COBBLESTONE", "place Carl 31 64 0 GOLD_ORE", "place Carl 32 64 0 FIRE", "place Carl 33 64 0 LAVA_BUCKET", "place Carl 34 64 0 CHEST");
		// Carl's cobblestone, gold ore, fire and lava all end as air, and only his chest stands.
		assertThat(g.type("block 30 64 0", "block 31 64 0", "block 32 64 0", "block 33 64 0", "block 34 64 0"),
				containsString("AIR:0\n[block 31 64 0] AIR:0\n[block 32 64 0] AIR:0\n[block 33 64 0] AIR:0\n[block 34 64 0] CHEST"));
		g.type("place Alice 35 64 0 HAY_BLOCK", "place Alice 36 64 0 COBBLESTONE", "place Alice 37 64 0 FIRE");
		assertThat(g.type("block 36 64 0", "block 37 64 0"), containsString("COBBLESTONE:0\n[block 37 64 0] FIRE"));
		// Using the hay block removes it and drops one hay block item.
		assertThat(g.type("use Carl 35 64 0", "block 35 64 0"), containsString("35 64 0] AIR"));
		assertThat(g.type("entities"), containsString("HAY_BLOCK x1"));
	}

	@Test
	public void enderFurnacesStandAndCantBeBroken() throws Exception {
		g = Game.started();
		assertThat(g.type("break Bob 11 64 2", "block 11 64 2"), containsString("BURNING_FURNACE"));
	}
}
