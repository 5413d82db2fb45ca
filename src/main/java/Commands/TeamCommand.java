/*
 * Lets a player join a team by name with /Team [Name], passing the chosen AnniTeam and the
 * sender's AnniPlayer to the plugin's attemptJoin. Console senders are refused, and a call with no
 * arguments does nothing.
 */
package Commands;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamCommand implements CommandExecutor {
	private AnnihilationMain plugin;

	public TeamCommand(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getCommand("Team").setExecutor(this);
	}

	ChatColor r = ChatColor.RED;
	ChatColor g = ChatColor.GREEN;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			AnniPlayer p = plugin.getPlayer(sender.getName());
			if (args.length == 0) {

			} else if (args.length == 1) {
				try {
					AnniTeam t = AnniTeam.valueOf(args[0].toUpperCase());
					// NONE is rejected by throwing the same exception as an unknown name, so both
					// get the "Invalid Team" message.
					if (t == AnniTeam.NONE) {
						throw new IllegalArgumentException();
					}
					plugin.attemptJoin(t, p);
				} catch (IllegalArgumentException e) {
					sender.sendMessage(r + "Invalid Team specified!");
					return true;
				}
			} else {
				sender.sendMessage("/Team [Name]");
			}
		} else {
			sender.sendMessage(r + "This command can only be used by a player!");
		}
		return true;
	}
}
