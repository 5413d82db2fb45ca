package Tests;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.standin.v1_7.StandinServer;

//Starts the stand-in server in a fresh folder with the plug-in's built classes, types console lines and keeps what they print.
public class Game {

	public final StringBuffer out = new StringBuffer();
	public final StandinServer server;
	public final File folder;

	//A server with the map config of the test resources, or, without one, as on a first start.
	public Game(boolean testMap) throws Exception {
		folder = Files.createTempDirectory("anni").toFile();
		if (testMap) {
			File data = new File(folder, "plugins/Annihilation");
			data.mkdirs();
			Files.write(new File(data, "config.yml").toPath(), "MapConfigName: Test\n".getBytes());
			Files.copy(Game.class.getResourceAsStream("/TestMap.yml"), new File(data, "Test.yml").toPath());
		}
		server = new StandinServer(folder) {
			@Override
			protected void print(String line) {
				out.append(line).append('\n');
			}
		};
		server.load(new File("target/classes"));
	}

	//Types the lines and returns what they printed.
	public String type(String... lines) throws Exception {
		int from = out.length();
		for (String line : lines)
			server.console(line);
		return out.substring(from);
	}

	//Red Bob and blue Carl in a started game, Alice an op in the lobby; the lines are typed before the start.
	public static Game started(String... lines) throws Exception {
		Game g = new Game(true);
		g.type("join Alice op", "join Bob", "join Carl", "wait 0.3", "as Bob team red", "as Carl team blue");
		g.type(lines);
		g.type("anni start", "wait 0.2");
		return g;
	}
}
