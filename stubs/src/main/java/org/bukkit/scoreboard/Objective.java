// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Scoreboard board;
	private final String name;
	private String displayName;
	private DisplaySlot slot;
	final Map<String, Integer> scores = new LinkedHashMap<>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
		this.displayName = name;
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public DisplaySlot getDisplaySlot() { return slot; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
	public Map<String, Integer> getScores() { return new LinkedHashMap<>(scores); }
	public Score getScore(OfflinePlayer player) { return new Score(this, player.getName()); }
	/**
	 * A second call does nothing in this stub, unlike Bukkit, which throws IllegalStateException
	 * once the objective is unregistered.
	 */
	public void unregister() { board.objectives.remove(name); }
}
