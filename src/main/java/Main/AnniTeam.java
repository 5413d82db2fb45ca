/*
 * One constant per team plus NONE, each holding a chat color, a spawn list and the team's nexus;
 * as enum singletons, these are shared by all code.
 */
package Main;

import Utils.Loc;

import java.util.LinkedList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public enum AnniTeam {
	
	BLUE(ChatColor.BLUE),
	RED(ChatColor.RED),
	YELLOW(ChatColor.YELLOW),
	GREEN(ChatColor.GREEN),
	NONE(ChatColor.WHITE);
	
	private LinkedList<Loc> spawns;
	private Random rand = new Random(System.currentTimeMillis());
	private final ChatColor color;
	private Nexus n;
	
	AnniTeam(ChatColor color) {
		this.color = color;
		this.spawns = new LinkedList<Loc>();
	}
	
	public Nexus getNexus() {
		return n;
	}
	
	public void addNexus(Nexus n) {
		this.n = n;
	}
	
	/**
	 * Returns the new 1-based count, while removeSpawn takes a 0-based index: after three adds
	 * returning 1, 2 and 3, removeSpawn(2) drops the third.
	 */
	public int addSpawn(Location loc) {
		int val = spawns.size();
		spawns.addLast(new Loc(loc));
		return val + 1;
	}
	
	public boolean removeSpawn(int index) {
		if (spawns.size() >= index + 1) {
			spawns.remove(index);
			return true;
		}
		return false;
	}
	
	public ChatColor getColor() {
		return this.color;
	}
	
	public Location getRandomSpawn() {
		if (!spawns.isEmpty())
			return spawns.get(rand.nextInt(spawns.size())).toLocation();
		return null;
	}
	
	@Override
	public String toString() {
		// BLUE becomes Blue.
		return this.name().substring(0, 1) + this.name().substring(1).toLowerCase();
	}
}
