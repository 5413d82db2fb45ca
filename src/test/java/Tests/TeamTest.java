/*
 * Checks joining a team: a join shows in chat, on the board, in the tab name and on the team sign
 * at 2 100 3. Also checks the refusals for an unknown team, a second team, a full team, a
 * destroyed team and a newcomer who comes too late.
 */
package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Test;

public class TeamTest extends GameTest {

	@Test
	public void aPlayerJoinsATeamWithItsSignAndTabColour() throws Exception {
		g = new Game(Game.map());
		g.type("join Bob", "wait 0.3");
		assertThat(g.type("as Bob team red", "wait 0.2"), containsString("[Bob] You have joined \u00A7cRed Team"));
		assertThat(g.type("board"), containsString("team \u00A7cRed: Bob"));
		assertThat(g.type("inv Bob"), containsString("list name \u00A7cBob"));
		assertThat(g.type("block 2 100 3"), containsString("WALL_SIGN:0 lines \u00A7cRed |  | Players: 1"));
	}

	@Test
	public void joinsAreRefusedForBadTeamsTakenPlayersFullTeamsAndLostTeams() throws Exception {
		g = Game.started("join Dave", "as Dave team red");
		assertThat(g.type("as Bob team purple"), containsString("[Bob] \u00A7cInvalid Team specified!"));
		// The name none is refused like any unknown team.
		assertThat(g.type("as Bob team none"), containsString("[Bob] \u00A7cInvalid Team specified!"));
		assertThat(g.type("as Bob team blue"), containsString("[Bob] \u00A7cYou Already Have a Team!"));
		// With Bob and Dave on red, the team is full for Alice.
		assertThat(g.type("as Alice team red"), containsString("[Alice] \u00A7cThis team is currently full!"));
		// Two breaks destroy red's nexus and Bob dies after it, yet he still may not join another
		// team, while Alice may join green.
		g.type("wait 3.2", "break Carl 10 64 0", "break Carl 10 64 0", "attack Carl Bob 30", "respawn Bob");
		assertThat(g.type("as Alice team red"), containsString("[Alice] \u00A7cYou Cannot Join a Team Whose Nexus is Destroyed!"));
		assertThat(g.type("as Bob team green"), containsString("[Bob] \u00A7cYour team is already dead, you cannot join another."));
		assertThat(g.type("as Alice team green"), containsString("[Alice] You have joined \u00A7aGreen Team"));
	}

	@Test
	public void aNewcomerIsRefusedInAPhaseThatDeniesJoins() throws Exception {
		g = Game.started();
		assertThat(g.type("join Dave"), containsString("Dave joined the game"));
		// Dave is let in right after the start, but Eve is refused after 3.2 seconds.
		assertThat(g.type("wait 3.2", "join Eve"), containsString("Eve was refused: You are not allowed to join during this phase"));
	}
}
