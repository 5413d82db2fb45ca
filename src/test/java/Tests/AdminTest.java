/*
 * Runs the admin commands through the server console and checks the printed output, the saved map
 * file and the player state. Each test builds its own Game: either started, with red Bob, blue
 * Carl and op Alice in the lobby, or fresh from the test map. GameTest stops the server after each
 * test. Many expected strings hold colour codes, so a change of colour in a message breaks them.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AdminTest extends GameTest {

	@Test
	public void startSendsTheTeamsToTheirSpawnsWithTheirKits() throws Exception {
		// Game.started has already typed anni start, so the last assertion checks that a second
		// start is refused.
		g = Game.started();
		assertThat(g.out(), containsString("[broadcast] \u00A77Phase 1 has started"));
		assertThat(g.out(), containsString("Game has been started!"));
		String bob = g.type("inv Bob");
		assertThat(bob, containsString("at world 12.0 64.0 0.0"));
		assertThat(bob, containsString("wears LEATHER_HELMET x1 [\u00A76Soulbound] #FF0000"));
		assertThat(bob, containsString("COMPASS x1 \"Navigational Compass\""));
		assertThat(bob, containsString("WOOD_SWORD"));
		assertThat(g.type("board"), containsString("SIDEBAR \u00A75Phase: \u00A7c1"));
		assertThat(g.type("block 10 64 0"), containsString("ENDER_STONE"));
		assertThat(g.type("anni start"), containsString("The game has already started!"));
	}

	@Test
	public void stopSendsEveryoneToTheLobbyWithoutTeamsOrKits() throws Exception {
		g = Game.started();
		String out = g.type("anni stop");
		assertThat(out, containsString("Game has been stopped!"));
		assertThat(out, containsString("[Bob] \u00A75The game has stopped!"));
		// The wait lets the stop move the players before Bob's inventory is read. After it his tab
		// name is white and the red team's board line is empty.
		String bob = g.type("wait 0.2", "inv Bob");
		assertThat(bob, containsString("at world 0.5 100.0 0.5"));
		assertThat(bob, containsString("list name \u00A7fBob"));
		assertThat(bob, not(containsString("WOOD_SWORD")));
		assertThat(g.type("board"), containsString("team \u00A7cRed:\n"));
	}

	@Test
	public void anOpSetsTheLobbyWhereHeStands() throws Exception {
		g = new Game(Game.map());
		// The teleport puts Alice at 7 80 9, so both the lobby saved in Test.yml and Bob's later
		// join use those coordinates.
		g.type("join Alice op", "wait 0.3", "tp Alice 7 80 9");
		assertThat(g.type("as Alice anni lobby"), containsString("The Lobby has been set to your Current Location!"));
		String map = new String(Files.readAllBytes(new File(g.folder, "plugins/Annihilation/Test.yml").toPath()));
		assertThat(map, containsString("X: 7.0"));
		assertThat(map, containsString("Z: 9.0"));
		assertThat(g.type("join Bob", "wait 0.3", "inv Bob"), containsString("at world 7.0 80.0 9.0"));
	}

	@Test
	public void reloadSaysWhetherTheGameCanRun() throws Exception {
		g = new Game(Game.map());
		assertThat(g.type("anni reload"), containsString("The game \u00A7acan run."));
		// Overwriting config.yml to name a map config called None makes the next reload report
		// that the game cannot run.
		Files.write(new File(g.folder, "plugins/Annihilation/config.yml").toPath(), "MapConfigName: None\n".getBytes());
		assertThat(g.type("anni reload"), containsString("The game \u00A7ccannot run."));
	}

	@Test
	public void anOpAddsAndRemovesATeamsSpawnPoints() throws Exception {
		g = new Game(Game.map());
		g.type("join Alice op", "join Bob", "wait 0.3", "tp Alice 30 64 30", "as Bob team red");
		// The test map already holds one red spawn, so the added one is number 2. After number 1
		// is removed only one spawn is left, so removing number 2 prints the usage, and the start
		// puts Bob at the spawn that was added.
		assertThat(g.type("as Alice anni spawn add red"), containsString("Spawn point #2\u00A7c has been added!"));
		assertThat(g.type("as Alice anni spawn remove red 1"), containsString("Spawn point #1\u00A7c has been removed!"));
		assertThat(g.type("as Alice anni spawn remove red 2"), containsString("Usage for"));
		assertThat(g.type("anni start", "wait 0.2", "inv Bob"), containsString("at world 30.0 64.0 30.0"));
	}

	@Test
	public void wrongArgumentsPrintTheUsageAndOthersAreRefused() throws Exception {
		g = new Game(Game.map());
		String usage = g.type("anni foo");
		assertThat(usage, containsString("====[Usage for \u00A7a/anni\u00A7c]===="));
		assertThat(usage, not(containsString("spawn add")));
		assertThat(g.type("join Alice op", "as Alice anni spawn add"), containsString("spawn add (Team)"));
		// Bob, who is not an op, is refused with a permission message.
		assertThat(g.type("join Bob", "as Bob anni start"), containsString("[Bob] \u00A7cYou do not have permission to use this command!"));
	}

	@Test
	public void theSoundCommandPlaysTheSoundsOneByOne() throws Exception {
		g = new Game(Game.map());
		g.type("join Alice op");
		String out = g.type("as Alice Sound next");
		// Sound next begins at EXPLODE at pitch 0.1, and back from there plays ANVIL_LAND.
		assertThat(out, containsString("[Alice] Playing Sound (EXPLODE) with Pitch (0.1)"));
		assertThat(out, containsString("[Alice] hears EXPLODE"));
		assertThat(g.type("as Alice Sound back"), containsString("Playing Sound (ANVIL_LAND)"));
	}
}
