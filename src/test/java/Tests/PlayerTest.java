/*
 * Checks what happens to players in a started game: chat, the compass, soulbound items, the
 * lobby's protection and respawning. Red Bob and blue Carl play, and Alice stays in the lobby with
 * no team.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Test;

public class PlayerTest extends GameTest {

	@Test
	public void chatReachesEveryoneWithTheNameInTheTeamsColour() throws Exception {
		g = Game.started();
		String out = g.type("chat Bob hi", "wait 0.2");
		// Every player gets the line. Bob's name is red, and Alice's, with no team, is white.
		assertThat(out, containsString("[Alice] \u00A7cBob\u00A7f: hi"));
		assertThat(out, containsString("[Carl] \u00A7cBob\u00A7f: hi"));
		assertThat(g.type("chat Alice yo", "wait 0.2"), containsString("[Bob] \u00A7fAlice\u00A7f: yo"));
	}

	@Test
	public void theCompassPointsAtTheNextNexus() throws Exception {
		g = Game.started();
		// Each use points the compass at the next nexus: first red at 10 64 0, then green at 0 64
		// 10. Using a plain compass must not end in an event error.
		assertThat(g.type("hold Bob 4", "use Bob", "inv Bob"), containsString("compass world 10.0 64.0 0.0"));
		String out = g.type("use Bob", "inv Bob");
		assertThat(out, containsString("compass world 0.0 64.0 10.0"));
		assertThat(out, containsString("COMPASS x1 \"\u00A7aGreen Nexus\""));
		assertThat(g.type("give Bob COMPASS", "hold Bob 5", "use Bob"), not(containsString("Could not pass")));
	}

	@Test
	public void soulboundItemsStayWithThePlayer() throws Exception {
		g = Game.started();
		assertThat(g.type("drop Bob", "inv Bob"), containsString("0: WOOD_SWORD"));
		// Bob cannot drop his wood sword, and when Carl kills him only the gold ingots fall.
		g.type("give Bob GOLD_INGOT 3", "attack Carl Bob 30");
		String world = g.type("entities");
		assertThat(world, containsString("GOLD_INGOT x3"));
		assertThat(world, not(containsString("WOOD_SWORD")));
	}

	@Test
	public void aPlayerInTheLobbyTakesNoDamage() throws Exception {
		g = Game.started();
		assertThat(g.type("attack Bob Alice 5", "inv Alice"), containsString("health 20.0/20.0"));
		assertThat(g.type("attack Alice Bob 5"), containsString("health 15.0"));
	}

	@Test
	public void theDeadRespawnWithTheirKitUntilTheirNexusFalls() throws Exception {
		g = Game.started("join Dave", "as Dave team red");
		// Hitting Bob at his spawn plays a step sound there. While his nexus stands, his death
		// message speaks of its defence. Once two breaks destroy it, Dave's kill speaks of
		// remembrance, and Bob then respawns in the lobby with a black tab name.
		assertThat(g.type("attack Carl Bob 5"), containsString("[world] effect STEP_SOUND at world 12.0 64.0 0.0"));
		String out = g.type("attack Carl Bob 30", "wait 0.3");
		assertThat(out, containsString("[broadcast] \u00A7cBob(Civilian)\u00A77 was killed by \u00A79Carl(Civilian)\u00A77 in defense of his nexus."));
		assertThat(out, containsString("[Bob] respawns at world 12.0 64.0 0.0"));
		assertThat(g.type("inv Bob"), containsString("0: WOOD_SWORD"));
		g.type("wait 3.2", "break Carl 10 64 0", "break Carl 10 64 0");
		assertThat(g.type("attack Dave Carl 30"), containsString("killed by \u00A7cDave(Civilian)\u00A77 in remembrance of his team."));
		out = g.type("attack Carl Bob 30", "wait 0.3", "respawn Bob", "inv Bob");
		assertThat(out, containsString("[Bob] respawns at world 0.5 100.0 0.5"));
		assertThat(out, containsString("list name \u00A70Bob"));
	}
}
