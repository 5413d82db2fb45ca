package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class StartTest {

	@Test
	public void firstStartCopiesTheExampleMapAndCanRun() throws Exception {
		Game g = new Game(false);
		assertThat(g.out.toString(), containsString("Annihilation Plugin CAN Run on Startup!"));
		assertThat(g.out.toString(), containsString("Enabled Annihilation v"));
		assertTrue(new File(g.folder, "plugins/Annihilation/ExampleMapConfig.yml").exists());
		assertTrue(new File(g.folder, "plugins/Annihilation/config.yml").exists());
		g.type("stop");
	}
}
