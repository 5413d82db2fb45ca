/*
 * Checks damage to the nexus, how it is protected, and how a game ends. After each break the test
 * reads the board, the team sign at 2 100 3 or the block itself. After the 3.2 second wait, one
 * enemy break takes the red nexus from 4 to 2, and a second leaves bedrock.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NexusTest extends GameTest {

	@Test
	public void anEnemysBreakHurtsTheNexusByThePhasesMultiplierUntilItIsBedrock() throws Exception {
		g = Game.started();
		String out = g.type("wait 3.2", "break Carl 10 64 0", "wait 0.2");
		assertThat(out, containsString("[world] sound ANVIL_LAND at world 10.0 64.0 0.0"));
		assertThat(out, containsString("[Bob] hears NOTE_PIANO"));
		assertThat(g.type("board"), containsString("\u00A7cRed Nexus: 2"));
		assertThat(g.type("block 2 100 3"), containsString("Nexus: 2"));
		assertThat(g.type("block 10 64 0"), containsString("ENDER_STONE"));
		assertThat(g.type("break Carl 10 64 0", "block 10 64 0"), containsString("BEDROCK"));
	}

	@Test
	public void theNexusIsSafeInAnInvinciblePhaseAndFromItsOwnTeamAndTheLobby() throws Exception {
		g = Game.started("join Dave");
		// Before the wait the phase is invincible, so Carl's break leaves 4. After it, a break by
		// Bob on red or by Dave with no team also leaves 4.
		assertThat(g.type("break Carl 10 64 0", "wait 0.2", "board"), containsString("\u00A7cRed Nexus: 4"));
		g.type("wait 3.2", "break Bob 10 64 0", "break Dave 10 64 0", "wait 0.2");
		assertThat(g.type("board"), containsString("\u00A7cRed Nexus: 4"));
		assertThat(g.type("block 10 64 0"), containsString("ENDER_STONE"));
	}

	@Test
	public void theGameEndsWhenThreeNexusesFallAndTheNextStartsAfresh() throws Exception {
		g = Game.started();
		g.type("wait 3.2", "break Carl 10 64 0", "break Carl 10 64 0", "break Carl 0 64 10", "break Carl 0 64 10", "break Carl 0 64 -10");
		// Two breaks destroy each nexus, so after five breaks the game goes on, and the sixth ends
		// it with blue as the winner.
		assertThat(g.out(), not(containsString("The Game has Ended!")));
		String out = g.type("break Carl 0 64 -10");
		assertThat(out, containsString("[broadcast] \u00A77The Game has Ended!"));
		assertThat(out, containsString("[broadcast] \u00A79Blue Team \u00A77has won!"));
		String stopped = "[Bob] \u00A75The game has stopped!";
		out = g.type("wait 30.3");
		assertThat(out, containsString(stopped));
		// In the 30 seconds after the end, the stop message must appear exactly once.
		assertEquals(out.indexOf(stopped), out.lastIndexOf(stopped));
		assertThat(g.type("as Bob team red"), containsString("You have joined"));
		g.type("as Carl team blue", "anni start", "wait 3.2", "break Carl 10 64 0", "wait 0.2");
		assertThat(g.type("board"), containsString("\u00A7cRed Nexus: 2"));
	}
}
