// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

// Runs tasks on the server's main thread, after a delay in ticks (20 a second).
public interface BukkitScheduler {
	void scheduleSyncDelayedTask(Plugin plugin, Runnable task);
	void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
	void runTask(Plugin plugin, Runnable task);
	void runTaskLater(Plugin plugin, Runnable task, long delay);
}
