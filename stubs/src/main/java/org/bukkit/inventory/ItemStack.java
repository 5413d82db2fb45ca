// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public Map<Enchantment, Integer> getEnchantments() { return new LinkedHashMap<>(enchantments); }

	// A copy of the meta, or new meta; none for AIR.
	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;
		return meta != null ? meta.clone() : Bukkit.getItemFactory().getItemMeta(type);
	}

	/**
	 * Always reports success in this stub, unlike Bukkit, which returns false when the meta does
	 * not suit the item's type.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

	public int getEnchantmentLevel(Enchantment enchantment) {
		Integer level = enchantments.get(enchantment);
		return level == null ? 0 : level;
	}

	// The same item but for the amount.
	public boolean isSimilar(ItemStack o) {
		return o != null && type == o.type && durability == o.durability && enchantments.equals(o.enchantments) && Objects.equals(meta, o.meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta == null ? null : meta.clone();
		copy.enchantments.putAll(enchantments);
		return copy;
	}
}
