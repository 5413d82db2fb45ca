// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	private final String name;
	private String prefix = "";
	private final Map<String, OfflinePlayer> players = new LinkedHashMap<>();

	Team(String name) { this.name = name; }

	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
	// The stand-in keeps no team rules beside the players and the prefix.
	public void setAllowFriendlyFire(boolean allow) {}
	public void setCanSeeFriendlyInvisibles(boolean see) {}
	public Set<OfflinePlayer> getPlayers() { return new LinkedHashSet<>(players.values()); }
	public int getSize() { return players.size(); }
	public void addPlayer(OfflinePlayer player) { players.put(player.getName(), player); }
	public boolean removePlayer(OfflinePlayer player) { return players.remove(player.getName()) != null; }
}
