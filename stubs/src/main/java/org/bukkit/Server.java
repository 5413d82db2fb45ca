// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	Logger getLogger();
	Player[] getOnlinePlayers();
	Player getPlayer(String name);
	OfflinePlayer getOfflinePlayer(String name);
	World getWorld(String name);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ItemFactory getItemFactory();
	ScoreboardManager getScoreboardManager();
	int broadcastMessage(String message);
	void setDefaultGameMode(GameMode mode);
	Inventory createInventory(Player owner, int size, String title);
}
