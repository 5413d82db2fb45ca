// Part of the stand-in Minecraft server (stubs/): the server behind the Bukkit API, not CraftBukkit.
package org.bukkit.standin.v1_7;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

// An item's display name, lore and, for leather, colour.
class StandinMeta implements LeatherArmorMeta {
	private String displayName;
	private List<String> lore;
	private Color color;

	@Override
	public boolean hasDisplayName() { return displayName != null; }
	@Override
	public String getDisplayName() { return displayName; }
	@Override
	public void setDisplayName(String name) { displayName = name; }
	@Override
	public boolean hasLore() { return lore != null && !lore.isEmpty(); }
	@Override
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	@Override
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
	/**
	 * A null colour stays null in this stub, whereas CraftBukkit's leather armour meta puts the
	 * default leather colour in its place.
	 */
	@Override
	public void setColor(Color color) { this.color = color; }

	@Override
	public StandinMeta clone() {
		StandinMeta copy = new StandinMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.color = color;
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StandinMeta && Objects.equals(displayName, ((StandinMeta) o).displayName) && Objects.equals(lore, ((StandinMeta) o).lore)
				&& Objects.equals(color, ((StandinMeta) o).color);
	}

	@Override
	public int hashCode() { return Objects.hash(displayName, lore, color); }

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore) + (color == null ? "" : " " + color);
	}
}
