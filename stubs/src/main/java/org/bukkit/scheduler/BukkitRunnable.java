// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * No already-scheduled check, unlike Bukkit.
	 */
	public void runTask(Plugin plugin) { Bukkit.getScheduler().runTask(plugin, this); }
	public void runTaskLater(Plugin plugin, long delay) { Bukkit.getScheduler().runTaskLater(plugin, this, delay); }
}
