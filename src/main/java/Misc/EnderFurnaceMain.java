/*
 * Protects a fixed set of block positions from being broken. The constructor turns each configured
 * location into an "x y z world" text key and registers this listener with the plugin. The break
 * handler builds the same key for the broken block and cancels the break if that key is in the
 * list.
 */
package Misc;

import Main.AnnihilationMain;

import Utils.Loc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class EnderFurnaceMain implements Listener {

	private HashMap<String, EnderFurnace> enderFurnaces;
	private ArrayList<String> furnacelocs = new ArrayList<String>();
	
	public EnderFurnaceMain(AnnihilationMain plugin, ArrayList<Loc> furnacelocs) {
		for (Loc x : furnacelocs) {
			Location loc = x.toLocation();
			// Block coordinates are integers, so any point inside the same block gives the same
			// key; this format must match the one built in FurnaceBreak or protected blocks will
			// not be recognised.
			String strloc = loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + loc.getWorld().getName();
			this.furnacelocs.add(strloc);
			Bukkit.getLogger().info(strloc);
		}
		enderFurnaces = new HashMap<String, EnderFurnace>();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Returns the entries of the ender furnace map.
	 * @return a java.util.Set<Map.Entry<String, EnderFurnace>>
	 */
	public Set<Map.Entry<String, EnderFurnace>> getFurnaces() {
		return enderFurnaces.entrySet();
	}
	
	/**
	 * HIGHEST runs after other handlers, and breaks that are already cancelled are skipped.
	 */
	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void FurnaceBreak(BlockBreakEvent event) {
		Location loc = event.getBlock().getLocation();
		String strloc = loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + loc.getWorld().getName();
		if (furnacelocs.contains(strloc)) {
			event.setCancelled(true);
		}
	}

	@EventHandler(priority=EventPriority.HIGHEST)
	public void CompassCheck(PlayerInteractEvent event) {
		
		
		
	}
	

}
