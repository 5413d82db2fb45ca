package Tests;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.After;
import org.junit.Test;

public class BlockTest {

	Game g;

	@After
	public void stop() throws Exception {
		g.type("stop");
	}

	@Test
	public void enderFurnacesStandAndCantBeBroken() throws Exception {
		g = Game.started();
		assertThat(g.type("break Bob 11 64 2", "block 11 64 2"), containsString("BURNING_FURNACE"));
	}
}
