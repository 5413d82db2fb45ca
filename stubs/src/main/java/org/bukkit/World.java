// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();
	Block getBlockAt(Location location);
	Chunk getChunkAt(Location location);
	Entity spawnEntity(Location location, EntityType type);
	Item dropItemNaturally(Location location, ItemStack item);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void playEffect(Location location, Effect effect, int data, int radius);
	boolean setGameRuleValue(String rule, String value);
}
