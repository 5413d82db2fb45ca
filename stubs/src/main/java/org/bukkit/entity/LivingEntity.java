// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Damageable {
	String getCustomName();
	void setCustomName(String name);
	void setCustomNameVisible(boolean visible);
	void setRemoveWhenFarAway(boolean remove);
	Player getKiller();
	boolean addPotionEffect(PotionEffect effect);
	boolean addPotionEffect(PotionEffect effect, boolean force);
	Collection<PotionEffect> getActivePotionEffects();
}
