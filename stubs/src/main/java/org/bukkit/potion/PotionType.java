// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.potion;

public enum PotionType {
	INSTANT_HEAL(5);

	final int damageValue;

	PotionType(int damageValue) { this.damageValue = damageValue; }
}
