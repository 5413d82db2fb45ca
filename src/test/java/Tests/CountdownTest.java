/*
 * Checks the lobby countdown. A newcomer lands in the lobby with the kit book. Four players are
 * not enough, and the fifth, Fay, starts a 120 second count.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Test;

//The countdown starts again once a game has stopped, and ends with the server.
public class CountdownTest extends GameTest {

	@Test
	public void aNewcomerGetsTheKitMapAndTheCountdownStartsWithEnoughPlayers() throws Exception {
		g = new Game(Game.map());
		String bob = g.type("join Bob", "wait 0.3", "inv Bob");
		assertThat(bob, containsString("at world 0.5 100.0 0.5"));
		assertThat(bob, containsString("BOOK x1 \"\u00A7bRight Click to Choose a Kit.\""));
		assertThat(g.type("board"), containsString("team \u00A7cRed:"));
		assertThat(g.type("join Carl", "join Dave", "join Eve"), not(containsString("The Game will Begin")));
		assertThat(g.type("join Fay"), containsString("[broadcast] \u00A75\u00A7lThe Game will Begin in 120 Seconds!"));
		g.type("anni start", "anni stop");
		assertThat(g.type("join Gus"), containsString("[broadcast] \u00A75\u00A7lThe Game will Begin in 120 Seconds!"));
		// The old server is stopped before the new Game is made. Ten seconds on the new server
		// with no one joined must not bring the 110 second message.
		g.type("stop");
		g = new Game(Game.map());
		assertThat(g.type("wait 10.2"), not(containsString("The Game will Begin in 110")));
	}
}
