// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

// A potion, kept as a POTION stack whose data holds its type, level, splash and extension.
public class Potion {
	private final PotionType type;
	private final int level;
	private final boolean splash, extended;

	/**
	 * Unlike Bukkit, any level is accepted.
	 */
	public Potion(PotionType type, int level, boolean splash, boolean extended) {
		this.type = type;
		this.level = level;
		this.splash = splash;
		this.extended = extended;
	}

	public ItemStack toItemStack(int amount) {
		int data = type.damageValue | (level - 1) << 5 | (extended ? 64 : 0) | (splash ? 16384 : 8192);
		return new ItemStack(Material.POTION, amount, (short) data);
	}
}
