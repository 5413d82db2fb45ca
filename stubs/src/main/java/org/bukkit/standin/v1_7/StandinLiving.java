// Part of the stand-in Minecraft server (stubs/): the server behind the Bukkit API, not CraftBukkit.
package org.bukkit.standin.v1_7;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

// A living entity: health, a custom name, potion effects, and death when its health reaches 0.
public class StandinLiving extends StandinEntity implements LivingEntity {
	private double health, maxHealth;
	private String customName;
	private Player killer;
	final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	boolean dead;

	StandinLiving(StandinServer server, EntityType type, Location location) {
		super(server, type, location);
		resetMaxHealth();
		health = maxHealth;
	}

	@Override
	public double getHealth() { return health; }
	@Override
	public double getMaxHealth() { return maxHealth; }

	@Override
	public void setHealth(double health) {
		this.health = Math.max(0, Math.min(health, maxHealth));
		if (this.health == 0 && !dead) {
			dead = true;
			die();
		}
	}

	@Override
	public void setMaxHealth(double health) {
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	@Override
	public void resetMaxHealth() { setMaxHealth(getType() == EntityType.IRON_GOLEM ? 100 : 20); }

	@Override
	public String getCustomName() { return customName; }
	@Override
	public void setCustomName(String name) { customName = name; }
	// The console always shows custom names, and nothing in the stand-in's world is ever far away.
	@Override
	public void setCustomNameVisible(boolean visible) {}
	@Override
	public void setRemoveWhenFarAway(boolean remove) {}
	@Override
	public Player getKiller() { return killer; }

	@Override
	public boolean addPotionEffect(PotionEffect effect) { return addPotionEffect(effect, false); }

	// One effect of a type at a time; an effect with no duration ends it.
	@Override
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType()))
			return false;
		if (effect.getDuration() > 0)
			effects.put(effect.getType(), effect);
		else
			effects.remove(effect.getType());
		return true;
	}

	@Override
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

	// A hit, by a player or not; the last player to hit it is its killer.
	void damage(double amount, Player by) {
		if (dead)
			return;
		if (by != null)
			killer = by;
		server.print(describe() + " is hurt by " + amount + ", health " + Math.max(0, health - amount));
		setHealth(health - amount);
	}

	void die() {
		EntityDeathEvent event = server.callEvent(new EntityDeathEvent(this, new ArrayList<ItemStack>()));
		server.world.entities.remove(id);
		server.print(describe() + " died");
		for (ItemStack drop : event.getDrops())
			getWorld().dropItemNaturally(location, drop);
	}

	@Override
	String describe() {
		return super.describe() + (customName == null ? "" : " \"" + customName + "\"") + " health " + health + "/" + maxHealth
				+ (effects.isEmpty() ? "" : " effects " + effects.keySet());
	}
}
