// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	EntityType getType();
	UUID getUniqueId();
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	void setFireTicks(int ticks);
	List<Entity> getNearbyEntities(double x, double y, double z);
}
