// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.entity;

public interface Damageable extends Entity {
	double getHealth();
	void setHealth(double health);
	double getMaxHealth();
	void setMaxHealth(double health);
	void resetMaxHealth();
}
