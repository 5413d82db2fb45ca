// Part of the stand-in Minecraft server (stubs/): the server behind the Bukkit API, not CraftBukkit.
package org.bukkit.standin.v1_7;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_7.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

// A player's game client: what the player is told prints as [NAME] text.
public class StandinPlayer extends StandinLiving implements Player {
	public final PlayerConnection playerConnection = new PlayerConnection(this);
	private final String name;
	private final boolean op;
	private GameMode mode;
	final StandinInventory inventory = new StandinInventory(36, "Inventory");
	Inventory open;
	Scoreboard board;
	private String listName;
	private Location compassTarget;
	private int food = 20, exp;

	StandinPlayer(StandinServer server, String name, boolean op, Location location) {
		super(server, EntityType.PLAYER, location);
		this.name = name;
		this.op = op;
		this.listName = name;
	}

	// The plug-in reaches the player's connection through its handle.
	public Object getHandle() { return this; }

	@Override
	public String getName() { return name; }
	@Override
	public void sendMessage(String message) { server.print("[" + name + "] " + message); }
	@Override
	public boolean isOp() { return op; }
	// An op has every permission, others none.
	@Override
	public boolean hasPermission(String permission) { return op; }
	@Override
	public GameMode getGameMode() { return mode; }
	@Override
	public void setGameMode(GameMode mode) { this.mode = mode; }
	@Override
	public StandinInventory getInventory() { return inventory; }
	@Override
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	// The console shows the inventory as it is, so there is nothing to send.
	@Override
	public void updateInventory() {}
	@Override
	public void setFoodLevel(int level) { food = level; }
	/**
	 * Only a running total grows here; CraftBukkit also raises the level and the progress toward
	 * it.
	 */
	@Override
	public void giveExp(int amount) { exp += amount; }
	@Override
	public void setCompassTarget(Location location) { compassTarget = location; }
	@Override
	public void setScoreboard(Scoreboard board) { this.board = board; }

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Here the volume is ignored and the sound is only printed, whereas Bukkit plays it to
		// this player's client.
		server.print("[" + name + "] hears " + sound + " at pitch " + pitch);
	}

	@Override
	public void setPlayerListName(String name) {
		// Here a null name throws and a name already used by another player is accepted, while
		// Bukkit resets null to the player's own name and rejects a name in use.
		if (name.length() > 16)
			throw new IllegalArgumentException("Player list names can only be 16 characters long");
		listName = name;
	}

	@Override
	public void openInventory(Inventory inventory) {
		open = inventory;
		server.print("[" + name + "] opens " + inventory.getTitle() + ":");
		for (int i = 0; i < inventory.getSize(); i++)
			if (inventory.getItem(i) != null)
				server.print("[" + name + "]   " + i + ": " + StandinServer.show(inventory.getItem(i)));
	}

	@Override
	public void closeInventory() {
		// Unlike CraftBukkit, this calls no InventoryCloseEvent.
		if (open != null)
			server.print("[" + name + "] closes " + open.getTitle());
		open = null;
	}

	// Death drops the inventory and the armour, less what the handlers take out, and tells everyone the death message.
	@Override
	void die() {
		List<ItemStack> drops = new ArrayList<>(inventory.items());
		PlayerDeathEvent event = server.callEvent(new PlayerDeathEvent(this, drops, name + " died"));
		inventory.clear();
		inventory.setArmorContents(new ItemStack[4]);
		for (ItemStack drop : event.getDrops())
			getWorld().dropItemNaturally(location, drop);
		server.print("[" + name + "] died");
		if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty())
			server.broadcastMessage(event.getDeathMessage());
	}

	public void respawn() {
		if (!dead)
			return;
		PlayerRespawnEvent event = server.callEvent(new PlayerRespawnEvent(this, server.spawn()));
		dead = false;
		setHealth(getMaxHealth());
		teleport(event.getRespawnLocation());
		server.print("[" + name + "] respawns at " + location);
	}

	// What the inv word prints.
	void show() {
		String me = "[inv " + name + "] ";
		server.print(me + mode + ", " + (dead ? "dead" : "health " + getHealth() + "/" + getMaxHealth()) + ", food " + food + ", xp " + exp + ", at " + location
				+ ", held slot " + inventory.held + ", list name " + listName + ", compass " + compassTarget
				+ (fireTicks > 0 ? ", on fire " + fireTicks : "") + (effects.isEmpty() ? "" : ", effects " + effects.keySet()));
		for (int i = 0; i < inventory.getSize(); i++)
			if (inventory.getItem(i) != null)
				server.print(me + i + ": " + StandinServer.show(inventory.getItem(i)));
		for (ItemStack piece : inventory.getArmorContents())
			if (piece.getType() != org.bukkit.Material.AIR)
				server.print(me + "wears " + StandinServer.show(piece));
	}

	@Override
	String describe() { return name + " " + super.describe(); }
}
