// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();
	void setType(Material type);
	byte getData();
	Location getLocation();
	BlockState getState();
	boolean breakNaturally();
}
