package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.either;
import static org.hamcrest.MatcherAssert.assertThat;

import Bosses.LegendaryType;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Test;

public class BossTest {

	Game g;

	@After
	public void stop() throws Exception {
		g.type("stop");
	}

	//Puts a legendary item of that type into the player's inventory, in slot 8.
	private void legendary(String player, LegendaryType type, Material item) {
		g.server.getPlayer(player).getInventory().setItem(8, type.toStack("Golem", new ItemStack(item)));
	}

	@Test
	public void legendaryArmourAndSwordsWorkOnAHit() throws Exception {
		g = Game.started();
		legendary("Bob", LegendaryType.LEGION, Material.GOLD_CHESTPLATE);
		g.type("give Bob BOW", "hold Bob 8", "wear Bob", "hold Bob 5");
		assertThat(g.type("attack Bob Carl 3"), either(containsString("hurt by 4.0")).or(containsString("hurt by 5.0")));
		legendary("Carl", LegendaryType.WARRIOR, Material.GOLD_HELMET);
		g.type("hold Carl 8", "wear Carl", "hold Bob 0");
		assertThat(g.type("attack Bob Carl 3"), containsString("hurt by 2.0"));
		legendary("Bob", LegendaryType.DECAY, Material.GOLD_SWORD);
		g.type("hold Bob 8");
		String out = "";
		for (int x = 0; x < 40 && !out.contains("WEAKNESS"); x++)
			out = g.type("attack Bob Carl 0", "inv Carl");
		assertThat(out, containsString("effects [WEAKNESS]"));
	}
}
