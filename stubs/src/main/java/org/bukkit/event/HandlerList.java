// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.standin.v1_7.StandinServer;

public class HandlerList {
	public static void unregisterAll(Listener listener) { ((StandinServer) Bukkit.getServer()).unregisterEvents(listener); }
}
