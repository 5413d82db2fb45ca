package Tests;

import org.junit.After;

//A test of a game on the stand-in server, which stops after it.
public abstract class GameTest {

	protected Game g;

	@After
	public void stop() throws Exception {
		// This throws a null pointer if a test never set g.
		g.type("stop");
	}
}
