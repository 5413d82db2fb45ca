// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {
	String getTitle();
	int getSize();
	ItemStack getItem(int slot);
	void setItem(int slot, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	boolean containsAtLeast(ItemStack item, int amount);
	HashMap<Integer, ItemStack> all(Material type);
	void remove(Material type);
	void clear();
}
