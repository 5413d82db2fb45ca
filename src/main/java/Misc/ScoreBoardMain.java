/*
 * Keeps one shared scoreboard with four teams and a sidebar of nexus health, and mirrors team size
 * and nexus health onto configured signs. The constructor creates the teams. setupBoard then
 * creates the "Nexuses" objective, which updateNexus, updatePhase and clear rely on, and gives the
 * board to online players. Membership changes and nexus updates both go through updateSigns, so
 * the signs follow the board.
 */
package Misc;

import Main.AnniTeam;
import Main.AnnihilationMain;

import Utils.Loc;
import Utils.Vals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreBoardMain {
	private AnnihilationMain plugin;
	private Scoreboard board;
	private HashMap<AnniTeam, ArrayList<Loc>> signs;
	Objective Phase;
	
	public ScoreBoardMain(AnnihilationMain plugin, HashMap<AnniTeam, ArrayList<Loc>> signs) {
		this.plugin = plugin;
		this.signs = signs;
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		board.registerNewTeam("Red");
		board.registerNewTeam("Green");
		board.registerNewTeam("Blue");
		board.registerNewTeam("Yellow");
		for (Team t : board.getTeams()) {
			t.setAllowFriendlyFire(false);
			t.setCanSeeFriendlyInvisibles(true);
			// Team names are upper-cased to find the matching AnniTeam constant, e.g. "Red"
			// becomes RED; valueOf throws if there is no such constant.
			AnniTeam T = AnniTeam.valueOf(t.getName().toUpperCase());
			t.setPrefix(T.getColor().toString());
			updateSigns(T);
		}
	}
	
	public void setupBoard() {
		Phase = board.registerNewObjective("Nexuses", "dummy");
		Phase.setDisplayName(ChatColor.DARK_PURPLE + "Phase: " + ChatColor.RED + Vals.getCurrentPhase().Phase);
		Phase.setDisplaySlot(DisplaySlot.SIDEBAR);
		for (Team t : board.getTeams()) {
			AnniTeam T = AnniTeam.valueOf(t.getName().toUpperCase());
			// Each sidebar line is a fake offline player named by team colour, team name and "
			// Nexus", and its score is that team's nexus health.
			Score score = Phase.getScore(Bukkit.getOfflinePlayer(T.getColor() + t.getName() + " Nexus"));
			score.setScore(T.getNexus().getHealth());
		}
		for (Player player : Bukkit.getOnlinePlayers())
			setBoard(player);
	}
	
	public void nexusSound(AnniTeam t) {
		Team team = board.getTeam(t.toString());
		for (OfflinePlayer p : team.getPlayers()) {
			Player player = Bukkit.getPlayer(p.getName());
			if (player != null)
				player.playSound(player.getLocation(), Sound.NOTE_PIANO, 0.7f, 2.1f);
		}
	}
	
	public int getPlayerCount(String team) {
		Team t = board.getTeam(team);
		// -1 marks a team name the board does not know, which keeps it apart from an empty team's
		// size of 0.
		if (t == null) return -1;
		return t.getSize();
	}
	
	
	
	/**
	 * Refreshes the team's nexus score on the scoreboard, briefly flashing it white.
	 */
	public void updateNexus(final AnniTeam team) {		
		// The flash works by swapping entry names. The coloured entry is removed now, and a
		// white-named entry shows the health one tick later. On tick two the white entry is
		// removed and the coloured one is restored with the current health.
		final Team t = board.getTeam(team.toString());
		board.resetScores(Bukkit.getOfflinePlayer(team.getColor() + t.getName() + " Nexus"));
		
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			public void run() {
				Score score = Phase.getScore(Bukkit.getOfflinePlayer(ChatColor.WHITE + t.getName() + " Nexus"));
				score.setScore(team.getNexus().getHealth());
			}
		}, 1);
		
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				board.resetScores(Bukkit.getOfflinePlayer(ChatColor.WHITE + t.getName() + " Nexus"));
			}
		}, 2);
		
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				Score score = Phase.getScore(Bukkit.getOfflinePlayer(team.getColor() + t.getName() + " Nexus"));
				score.setScore(team.getNexus().getHealth());
			}
		}, 2);
		
		updateSigns(team);
	}
	
	public Integer[] teamCounts() {
		ArrayList<Integer> sizes = new ArrayList<Integer>();
		for (Team t : board.getTeams()) {
			sizes.add(t.getSize());
		}
		// The board holds the four teams made in the constructor, so the array gets four sizes
		// sorted smallest first; e.g. sizes 3, 1, 4, 2 give [1, 2, 3, 4].
		Integer[] counts = sizes.toArray(new Integer[4]);
		Arrays.sort(counts);
		return counts;
	}
	
	/**
	 * Updates the phase title
	 */
	public void updatePhase() {
		Phase.setDisplayName(ChatColor.DARK_PURPLE + "Phase: " + ChatColor.RED + Vals.getCurrentPhase().Phase);
	}
	
	public void setBoard(Player player) {
		player.setScoreboard(board);
	}
	
	public Set<OfflinePlayer> getTeam(AnniTeam team) {
		return board.getTeam(team.toString()).getPlayers();
	}
	
	public void addPlayer(AnniTeam team, Player p) {
		board.getTeam(team.toString()).addPlayer(p);
		updateSigns(team);
	}
	
	public void removePlayer(AnniTeam team, Player p) {
		board.getTeam(team.toString()).removePlayer(p);
		updateSigns(team);
	}

	private void updateSigns(AnniTeam t) {
		if (t == null || signs == null) return;
		ArrayList<Loc> locs = signs.get(t);
		if (locs == null || locs.isEmpty()) return;
		for (Loc x : signs.get(t)) {
			Location loc = x.toLocation();
			Block block = loc.getWorld().getBlockAt(loc);
			// A block at a sign location that is not already a sign post or wall sign is turned
			// into a wall sign before its state is cast to Sign.
			if (block == null) continue;
			if (!(block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN))
				block.setType(Material.WALL_SIGN);
			Sign sign = (Sign) block.getState();
			if (sign == null) continue;
			sign.setLine(0, t.getColor() + t.toString());
			sign.setLine(2, "Players: " + getPlayerCount(t.toString()));
			if (t.getNexus() != null)
				sign.setLine(3, "Nexus: " + t.getNexus().getHealth());
			sign.update();
		}
		
	}
	
	public void clear() {
		// The objective is unregistered only while a game is marked running. Players are then
		// removed from every team, but the teams themselves stay registered.
		if (Vals.isRunning)
			board.getObjective("Nexuses").unregister();
		for (Team t : board.getTeams()) {
			for (OfflinePlayer p : t.getPlayers()) {
				t.removePlayer(p);
			}
		}
	}
	
}
