// Part of the stand-in Minecraft server (stubs/): the server behind the Bukkit API, not CraftBukkit.
package org.bukkit.standin.v1_7;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// A chest's or a menu's inventory, or a player's: 36 slots, four armour slots (boots first) and the held slot.
public class StandinInventory implements PlayerInventory {
	private final String title;
	private final ItemStack[] slots;
	private final ItemStack[] armor = new ItemStack[4];
	int held;

	StandinInventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	@Override
	public String getTitle() { return title; }
	@Override
	public int getSize() { return slots.length; }
	@Override
	public ItemStack getItem(int slot) { return slots[slot]; }
	@Override
	public void setItem(int slot, ItemStack item) { slots[slot] = item; }
	@Override
	public void clear() { Arrays.fill(slots, null); }

	// Copies of the items, stacked up to 64; what does not fit comes back by its index.
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < slots.length && amount > 0; s++)
				if (items[i].isSimilar(slots[s])) {
					int add = Math.min(amount, 64 - slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() + add);
					amount -= add;
				}
			for (int s = 0; s < slots.length && amount > 0; s++)
				if (slots[s] == null) {
					slots[s] = items[i].clone();
					slots[s].setAmount(Math.min(amount, 64));
					amount -= slots[s].getAmount();
				}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	@Override
	public boolean containsAtLeast(ItemStack item, int amount) {
		int count = 0;
		for (ItemStack s : slots)
			if (item.isSimilar(s))
				count += s.getAmount();
		return count >= amount;
	}

	@Override
	public HashMap<Integer, ItemStack> all(Material type) {
		HashMap<Integer, ItemStack> found = new HashMap<>();
		for (int s = 0; s < slots.length; s++)
			if (slots[s] != null && slots[s].getType() == type)
				found.put(s, slots[s]);
		return found;
	}

	@Override
	public void remove(Material type) {
		for (int s : all(type).keySet())
			slots[s] = null;
	}

	// AIR stacks stand for the empty armour slots.
	@Override
	public ItemStack[] getArmorContents() {
		ItemStack[] pieces = new ItemStack[4];
		for (int i = 0; i < 4; i++)
			pieces[i] = armor[i] == null ? new ItemStack(Material.AIR) : armor[i];
		return pieces;
	}

	@Override
	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++)
			armor[i] = items[i] == null || items[i].getType() == Material.AIR ? null : items[i];
	}

	// The stack in the held slot itself, so that changes to it stay; AIR when the slot is empty.
	ItemStack getItemInHand() { return slots[held] == null ? new ItemStack(Material.AIR) : slots[held]; }

	// The stack in the held slot, or null.
	ItemStack held() { return slots[held]; }

	void setHeld(ItemStack item) { slots[held] = item; }

	// Puts the held piece of armour on, and what was worn in its place into the hand.
	void wear() {
		String name = held().getType().name();
		int slot = name.endsWith("_BOOTS") ? 0 : name.endsWith("_LEGGINGS") ? 1 : name.endsWith("_CHESTPLATE") ? 2 : name.endsWith("_HELMET") ? 3 : -1;
		if (slot < 0)
			throw new IllegalArgumentException(name + " is not armour");
		ItemStack piece = armor[slot];
		armor[slot] = held();
		setHeld(piece);
	}

	// Every stack held or worn.
	List<ItemStack> items() {
		List<ItemStack> items = new ArrayList<>();
		for (ItemStack s : slots)
			if (s != null)
				items.add(s);
		for (ItemStack s : armor)
			if (s != null)
				items.add(s);
		return items;
	}
}
