/*
 * Checks legendary items, how the phases move on, and bosses in a started game. legendary() puts a
 * stack made by LegendaryType.toStack into slot 8, so that later hold and wear commands can reach
 * it. With the test map, phase 2 arrives within about 1.3 seconds with diamond ore, and phase 3
 * brings an iron golem boss with 100 health.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.either;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import Bosses.LegendaryType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class BossTest extends GameTest {

	//Puts a legendary item of that type into the player's inventory, in slot 8.
	private void legendary(String player, LegendaryType type, Material item) {
		g.server.getPlayer(player).getInventory().setItem(8, type.toStack("Golem", new ItemStack(item)));
	}

	@Test
	public void legendaryArmourAndSwordsWorkOnAHit() throws Exception {
		g = Game.started();
		legendary("Bob", LegendaryType.LEGION, Material.GOLD_CHESTPLATE);
		g.type("give Bob BOW", "hold Bob 8", "wear Bob", "hold Bob 5");
		// Bob wears the legion chestplate: his bow shot for 3 may hurt by 4 or 5, while a sword
		// hit stays at 3. Once Carl wears the warrior helmet, the same hit hurts by only 2.
		assertThat(g.type("shoot Bob Carl 3"), either(containsString("hurt by 4.0")).or(containsString("hurt by 5.0")));
		assertThat(g.type("attack Bob Carl 3"), containsString("hurt by 3.0"));
		legendary("Carl", LegendaryType.WARRIOR, Material.GOLD_HELMET);
		g.type("hold Carl 8", "wear Carl", "hold Bob 0");
		assertThat(g.type("attack Bob Carl 3"), containsString("hurt by 2.0"));
		legendary("Bob", LegendaryType.DECAY, Material.GOLD_SWORD);
		g.type("hold Bob 8");
		// Twenty hits on Alice in the lobby must never weaken her. Carl, who is in the game, is
		// hit up to 40 times until the decay sword gives him weakness.
		for (int x = 0; x < 20; x++)
			g.type("attack Bob Alice 0");
		assertThat(g.type("inv Alice"), not(containsString("WEAKNESS")));
		String out = "";
		for (int x = 0; x < 40 && !out.contains("WEAKNESS"); x++)
			out = g.type("attack Bob Carl 0", "inv Carl");
		assertThat(out, containsString("effects [WEAKNESS]"));
	}

	@Test
	public void thePhasesMoveOnAndSpawnDiamondsAndBosses() throws Exception {
		g = Game.started();
		String out = g.type("wait 1.3");
		assertThat(out, containsString("[broadcast] \u00A77Phase 2 has started\n[broadcast] \u00A77Diamonds"));
		assertThat(g.type("board"), containsString("SIDEBAR \u00A75Phase: \u00A7c2"));
		assertThat(g.type("block 0 60 0"), containsString("DIAMOND_ORE"));
		out = g.type("wait 1");
		assertThat(out, containsString("Phase 3 has started"));
		assertThat(out, containsString("IRON_GOLEM health 100.0/100.0 spawns at world 0.0 64.0 20.0"));
		assertThat(g.type("entities"), containsString("IRON_GOLEM \"\u00A7b\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\" health 100.0/100.0"));
	}

	@Test
	public void aBossShowsItsHealthAndLeavesALegendaryLootChest() throws Exception {
		g = Game.started();
		Matcher golem = Pattern.compile("#(\\d+) IRON_GOLEM").matcher(g.type("wait 2.3", "entities"));
		assertTrue(golem.find());
		// Two hits of 30 take the golem from 100 to 40 health, shown as four of its ten hearts,
		// and then one hit of 50 kills it.
		g.type("attack Bob " + golem.group(1) + " 30", "attack Bob " + golem.group(1) + " 30");
		assertThat(g.type("entities"), containsString("\"\u00A7b\u2764\u2764\u2764\u2764\" health 40.0"));
		String out = g.type("attack Bob " + golem.group(1) + " 50");
		assertThat(out, containsString("[broadcast] \u00A77Golem was killed by \u00A7cBob\u00A77 on \u00A7cRed Team"));
		// The loot chest stands three blocks past the golem's spawn at z 20.
		String chest = g.type("block 0 64 23");
		assertThat(chest, containsString("CHEST"));
		assertThat(chest, containsString("\u00A76Legendary Item"));
	}
}
