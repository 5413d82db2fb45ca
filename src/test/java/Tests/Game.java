package Tests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.standin.v1_7.StandinServer;

//Starts the stand-in server in a fresh folder with the plug-in's built classes, types console lines and keeps what they print.
public class Game {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	public final StandinServer server;
	public final File folder;

	//The map config of the test resources.
	public static String map() throws Exception {
		// This needs TestMap.yml on the test class path; InputStream.readAllBytes needs Java 9 or
		// later.
		return new String(Game.class.getResourceAsStream("/TestMap.yml").readAllBytes(), "UTF-8");
	}

	//A server with that map config, or, with none, as on a first start.
	public Game(String map) throws Exception {
		folder = Files.createTempDirectory("anni").toFile();
		if (map != null) {
			File data = new File(folder, "plugins/Annihilation");
			data.mkdirs();
			// config.yml names the map config Test, the file written next.
			Files.write(new File(data, "config.yml").toPath(), "MapConfigName: Test\n".getBytes());
			Files.write(new File(data, "Test.yml").toPath(), map.getBytes("UTF-8"));
		}
		server = new StandinServer(folder, new PrintStream(out, true, "UTF-8"));
		// The plug-in is loaded from the built classes, so it must be compiled first.
		server.load(new File("target/classes"));
	}

	//All that the server printed.
	public String out() throws Exception {
		return out.toString("UTF-8");
	}

	//Types the lines and returns what they printed.
	public String type(String... lines) throws Exception {
		// The start is counted in chars of the decoded text, so the substring holds only these
		// lines' output.
		int from = out().length();
		for (String line : lines)
			server.console(line);
		return out().substring(from);
	}

	//Red Bob and blue Carl in a started game, Alice an op in the lobby; the lines are typed before the start.
	public static Game started(String... lines) throws Exception {
		Game g = new Game(map());
		g.type("join Alice op", "join Bob", "join Carl", "wait 0.3", "as Bob team red", "as Carl team blue");
		// These lines run after the teams are picked and before the start, so players can still
		// pick kits.
		g.type(lines);
		g.type("anni start", "wait 0.2");
		return g;
	}
}
