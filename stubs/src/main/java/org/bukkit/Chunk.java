// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit;

public interface Chunk {
	boolean load();
}
