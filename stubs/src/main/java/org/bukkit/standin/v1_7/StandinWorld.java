// Part of the stand-in Minecraft server (stubs/): the server behind the Bukkit API, not CraftBukkit.
package org.bukkit.standin.v1_7;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// The one world, "world": every block AIR until set, and the entities by id.
public class StandinWorld implements World {
	private final StandinServer server;
	private final Map<String, Cell> cells = new ConcurrentHashMap<>();
	final Map<Integer, StandinEntity> entities = new ConcurrentSkipListMap<>();
	private final Map<String, String> gameRules = new ConcurrentHashMap<>();

	StandinWorld(StandinServer server) { this.server = server; }

	// What a block holds beside AIR: its type and data, a sign's lines, a chest's inventory.
	private static class Cell {
		Material type;
		byte data;
		String[] lines = { "", "", "", "" };
		StandinInventory chest;
	}

	@Override
	public String getName() { return "world"; }

	@Override
	public Block getBlockAt(Location location) { return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }

	StandinBlock getBlockAt(int x, int y, int z) { return new StandinBlock(x, y, z); }

	// Every chunk of the stand-in's world is loaded.
	@Override
	public Chunk getChunkAt(Location location) { return () -> true; }

	@Override
	public StandinLiving spawnEntity(Location location, EntityType type) {
		StandinLiving entity = new StandinLiving(server, type, location);
		entities.put(entity.id, entity);
		server.print("[world] " + entity.describe() + " spawns at " + location);
		return entity;
	}

	@Override
	public Item dropItemNaturally(Location location, ItemStack item) { return add(new StandinEntity.Drop(server, location, item.clone())); }

	<T extends StandinEntity> T add(T entity) {
		entities.put(entity.id, entity);
		return entity;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[world] sound " + sound + " at " + location);
	}

	@Override
	public void playEffect(Location location, Effect effect, int data, int radius) {
		server.print("[world] effect " + effect + " at " + location);
	}

	@Override
	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	// A block, seen live through its place.
	class StandinBlock implements Block {
		final int x, y, z;

		StandinBlock(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		Cell cell() { return cells.get(x + " " + y + " " + z); }

		// Sets the type and data; a block of another type holds no sign lines or chest inventory of the old one.
		Cell set(Material type, byte data) {
			String key = x + " " + y + " " + z;
			if (type == Material.AIR) {
				cells.remove(key);
				return null;
			}
			Cell c = cells.get(key);
			if (c == null || c.type != type)
				c = new Cell();
			c.type = type;
			c.data = data;
			cells.put(key, c);
			return c;
		}

		@Override
		public Material getType() { return cell() == null ? Material.AIR : cell().type; }
		@Override
		public void setType(Material type) { set(type, (byte) 0); }
		@Override
		public byte getData() { return cell() == null ? 0 : cell().data; }
		@Override
		public Location getLocation() { return new Location(StandinWorld.this, x, y, z); }
		@Override
		public StandinState getState() { return new StandinState(this); }

		// The block becomes AIR and drops as an item.
		@Override
		public boolean breakNaturally() {
			Material type = getType();
			if (type == Material.AIR)
				return false;
			setType(Material.AIR);
			dropItemNaturally(getLocation(), new ItemStack(type));
			return true;
		}

		Inventory chest() {
			Cell c = cell();
			if (c.chest == null)
				c.chest = new StandinInventory(27, "Chest");
			return c.chest;
		}

		// What the block word prints.
		String describe() {
			Cell c = cell();
			String text = "[block " + x + " " + y + " " + z + "] " + getType() + ":" + getData();
			if (c != null && (c.type == Material.SIGN_POST || c.type == Material.WALL_SIGN))
				text += " lines " + String.join(" | ", c.lines);
			if (c != null && c.chest != null)
				for (int i = 0; i < c.chest.getSize(); i++)
					if (c.chest.getItem(i) != null)
						text += "\n[block " + x + " " + y + " " + z + "]   " + i + ": " + StandinServer.show(c.chest.getItem(i));
			return text;
		}
	}

	// A copy of a block's type, data and sign lines, put back by update.
	class StandinState implements Sign, Chest {
		private final StandinBlock block;
		private final Material type;
		private final byte data;
		private final String[] lines;

		StandinState(StandinBlock block) {
			this.block = block;
			this.type = block.getType();
			this.data = block.getData();
			this.lines = block.cell() == null ? new String[] { "", "", "", "" } : block.cell().lines.clone();
		}

		@Override
		public String getLine(int index) { return lines[index]; }
		@Override
		public void setLine(int index, String line) { lines[index] = line; }
		@Override
		public Inventory getBlockInventory() { return block.chest(); }
		@Override
		public boolean update() { return update(false); }

		// Unless forced, only a block still of the saved type is updated.
		@Override
		public boolean update(boolean force) {
			if (!force && block.getType() != type)
				return false;
			Cell c = block.set(type, data);
			if (c != null)
				c.lines = lines.clone();
			return true;
		}
	}
}
