/*
 * Holds a world by name only and looks it up on each toWorld call, which returns null while no
 * world of that name is loaded.
 */
package Utils;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class SafeWorld {

	
	private String worldname;
	
	public SafeWorld(String world) {
		this.worldname = world;
	}
	
	public SafeWorld(World world) {
		this.worldname = world.getName();
	}
	
	public World toWorld() {
		return Bukkit.getWorld(this.worldname);
	}
	
}
