// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends LivingEntity, OfflinePlayer, CommandSender {
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	PlayerInventory getInventory();
	ItemStack getItemInHand();
	void updateInventory();
	void openInventory(Inventory inventory);
	void closeInventory();
	void setFoodLevel(int level);
	void giveExp(int amount);
	void setCompassTarget(Location location);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void setScoreboard(Scoreboard board);
	void setPlayerListName(String name);
}
