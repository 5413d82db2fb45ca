package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.After;
import org.junit.Test;

public class AdminTest {

	Game g = new Game(true);

	public AdminTest() throws Exception {
	}

	@After
	public void stop() throws Exception {
		g.type("stop");
	}

	@Test
	public void anOpAddsAndRemovesATeamsSpawnPoints() throws Exception {
		g.type("join Alice op", "join Bob", "wait 0.3", "tp Alice 30 64 30", "as Bob team red");
		assertThat(g.type("as Alice anni spawn add red"), containsString("Spawn point #2\u00A7c has been added!"));
		assertThat(g.type("as Alice anni spawn remove red 1"), containsString("Spawn point #1\u00A7c has been removed!"));
		assertThat(g.type("as Alice anni spawn remove red 2"), containsString("Usage for"));
		assertThat(g.type("anni start", "wait 0.2", "inv Bob"), containsString("at world 30.0 64.0 30.0"));
	}

	@Test
	public void theSoundCommandPlaysTheSoundsOneByOne() throws Exception {
		g.type("join Alice op");
		String out = g.type("as Alice Sound next");
		assertThat(out, containsString("[Alice] Playing Sound (EXPLODE) with Pitch (0.1)"));
		assertThat(out, containsString("[Alice] hears EXPLODE"));
		assertThat(g.type("as Alice Sound back"), containsString("Playing Sound (ANVIL_LAND)"));
	}
}
