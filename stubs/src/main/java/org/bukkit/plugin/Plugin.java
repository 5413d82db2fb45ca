// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	String getName();
	File getDataFolder();
	boolean isEnabled();
}
