/*
 * Global static game state: the phase table and current phase, diamond ore spots, and settings
 * flags. phasesInit must run before getCurrentPhase, changePhase or spawnDiamonds are used, and
 * wipe clears this state again.
 */
package Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.bukkit.Location;
import org.bukkit.Material;

public class Vals {
	
	private static Phase CurrentPhase;
	private static TreeMap<Integer, Phase> Phases;
	public static Integer FinalPhase;
	public static boolean isRunning = false;
	private static ArrayList<Loc> diamonds;
	public static int PeopleTillCountdown = 10;
	public static boolean defaultClasses = true;
	public static boolean defaultArmor = true;
	public static Loc Lobby = new Loc(0,0,0,0,0,"world");
	public static boolean canRun = true;
	
	public static Phase getCurrentPhase() {return CurrentPhase;}
	
	public static void phasesInit(TreeMap<Integer, Phase> p, ArrayList<Loc> d) {
		Phases = p;
		diamonds = d;
		Integer m = null, largest = null;
		for (Integer x : p.keySet()) {
			if (largest == null) largest = x;
			else {
				if (x > largest) largest = x;
			}
			if (m == null) m = x;
			else {
				x = x < m ? m : x;
			}
		}
		FinalPhase = largest;
		// TreeMap keys come in ascending order, so m holds the first and smallest key, and the
		// game starts in the lowest-numbered phase.
		CurrentPhase = Phases.get(m);
	}
	
	public static void changePhase() {
		// ceilingKey skips gaps in the numbering, e.g. with phases 1, 2 and 4 the step after 2 is
		// 4. Past the last phase the key is null and the phase stays as it is.
		Integer next = Phases.ceilingKey(CurrentPhase.Phase + 1);
		if (next == null)
			return;
		Phase x = Phases.get(next);
		if (x != null)
			CurrentPhase = x;
	}
	
	public static void spawnDiamonds() {
		for (Loc x : diamonds) {
			Location loc = x.toLocation();
			loc.getWorld().getBlockAt(loc).setType(Material.DIAMOND_ORE);
		}
	}
	
	public static void wipe() {
		isRunning = false;
		CurrentPhase = null;
		Phases = null;
		FinalPhase = null;
		diamonds = null;
	}
	
	public static void copyFile(InputStream in, File destFile) throws IOException {
		if (!destFile.exists())
			destFile.createNewFile();
		
		// The output is closed even if the copy fails; the input stream is left for the caller to
		// close.
		FileOutputStream out = new FileOutputStream(destFile);
		try {
			IOUtils.copy(in, out);
		} finally {
			out.close();
		}
	}
	
}
