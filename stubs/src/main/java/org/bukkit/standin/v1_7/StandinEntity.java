// Part of the stand-in Minecraft server (stubs/): the server behind the Bukkit API, not CraftBukkit.
package org.bukkit.standin.v1_7;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

// An entity of the world, with the id that the console names it by.
public class StandinEntity implements Entity {
	final StandinServer server;
	final int id;
	private final UUID uuid = UUID.randomUUID();
	private final EntityType type;
	Location location;
	int fireTicks;

	StandinEntity(StandinServer server, EntityType type, Location location) {
		this.server = server;
		this.id = server.nextEntityId();
		this.type = type;
		this.location = location;
	}

	@Override
	public EntityType getType() { return type; }
	@Override
	public UUID getUniqueId() { return uuid; }
	@Override
	public Location getLocation() { return location; }
	@Override
	public World getWorld() { return location.getWorld(); }
	@Override
	public void setFireTicks(int ticks) { fireTicks = ticks; }

	@Override
	public boolean teleport(Location location) {
		this.location = Objects.requireNonNull(location, "location");
		return true;
	}

	/**
	 * Measures from locations, not from bounding boxes grown by x, y and z as Bukkit does.
	 */
	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (StandinEntity e : server.world.entities.values())
			if (e != this && Math.abs(e.location.getX() - location.getX()) <= x && Math.abs(e.location.getY() - location.getY()) <= y
					&& Math.abs(e.location.getZ() - location.getZ()) <= z)
				near.add(e);
		return near;
	}

	// How the console shows this entity.
	String describe() { return "#" + id + " " + type + (fireTicks > 0 ? " on fire " + fireTicks : ""); }

	// A stack that lies in the world.
	static class Drop extends StandinEntity implements Item {
		private final ItemStack stack;

		Drop(StandinServer server, Location location, ItemStack stack) {
			super(server, EntityType.DROPPED_ITEM, location);
			this.stack = stack;
		}

		@Override
		public ItemStack getItemStack() { return stack; }

		@Override
		String describe() { return super.describe() + " " + StandinServer.show(stack); }
	}

	// An arrow in flight, shot by a player.
	static class Shot extends StandinEntity implements Arrow {
		private final LivingEntity shooter;

		Shot(StandinServer server, LivingEntity shooter) {
			super(server, EntityType.ARROW, shooter.getLocation());
			this.shooter = shooter;
		}

		@Override
		public LivingEntity getShooter() { return shooter; }
	}
}
