// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	/**
	 * Setting the server a second time replaces it in this stub, unlike Bukkit, which throws.
	 */
	public static void setServer(Server s) { server = s; }
	public static Server getServer() { return server; }
	public static Logger getLogger() { return server.getLogger(); }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ItemFactory getItemFactory() { return server.getItemFactory(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static void setDefaultGameMode(GameMode mode) { server.setDefaultGameMode(mode); }
	public static Inventory createInventory(Player owner, int size, String title) { return server.createInventory(owner, size, title); }
}
