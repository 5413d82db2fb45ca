/*
 * Checks how the plug-in starts. With no map config, the first start writes config.yml and the
 * example map and reports that it can run. An unknown material in the test map is named by field
 * and disables the plug-in.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void firstStartCopiesTheExampleMapAndCanRun() throws Exception {
		g = new Game(null);
		assertThat(g.out(), containsString("Annihilation Plugin CAN Run on Startup!"));
		assertThat(g.out(), containsString("Enabled Annihilation v"));
		assertTrue(new File(g.folder, "plugins/Annihilation/ExampleMapConfig.yml").exists());
		assertTrue(new File(g.folder, "plugins/Annihilation/config.yml").exists());
	}

	@Test
	public void aWrongConfigFieldIsNamedAndDisablesThePlugin() throws Exception {
		g = new Game(Game.map().replace("Material: GOLD_ORE", "Material: GOLDEN_ORE"));
		assertThat(g.out(), containsString("Annihilation Plugin CANNOT Run on Startup!"));
		// Within 2.5 seconds the warning and the disabling are printed, and then anni start is
		// answered that Annihilation is disabled.
		String out = g.type("wait 2.5", "anni start");
		assertThat(out, containsString("[WARNING] ERROR in Annihilation Config @ Field:      RegeneratingBlocks.Gold.Material"));
		assertThat(out, containsString("Disabled Annihilation"));
		assertThat(out, containsString("Annihilation is disabled"));
	}
}
