package Utils;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

//Sends a chat message to every player on the main thread, the sender's name in the colour of his team.
public class sendChatEvent extends BukkitRunnable {

	private final Player player;
	private final String message;
	private final AnnihilationMain plugin;

	public sendChatEvent(Player player, String message, AnnihilationMain plugin) {
		this.player = player;
		this.message = message;
		this.plugin = plugin;
	}

	@Override
	public void run() {
		AnniPlayer p = plugin.getPlayer(player.getName());
		AnniTeam team = p == null ? AnniTeam.NONE : p.getTeam();
		for (Player all : Bukkit.getOnlinePlayers())
			all.sendMessage(team.getColor() + player.getName() + ChatColor.WHITE + ": " + message);
	}
}
