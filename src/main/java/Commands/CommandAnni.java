/*
 * Handles the /anni admin command and picks a subcommand by argument count: one word for start,
 * stop, lobby and reload, three for spawn add and four for spawn remove. Players need the A.anni
 * permission. The console skips that check but gets the usage text for the location-based
 * subcommands. Game control goes through the plugin's startGame and stopGame, guarded by the
 * Vals.isRunning and Vals.canRun flags; lobby and spawn changes go through the plugin config and
 * AnniTeam.
 */
package Commands;

import Main.AnniTeam;
import Main.AnnihilationMain;

import Utils.Loc;
import Utils.Vals;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAnni implements CommandExecutor {
	private AnnihilationMain plugin;

	public CommandAnni(AnnihilationMain plugin) {
		this.plugin = plugin;
		// getCommand returns null unless anni is declared in the plugin's plugin.yml, in which
		// case this line throws.
		plugin.getCommand("anni").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// Only players are checked; the console and other senders skip the permission test.
		if (sender instanceof Player
				&& !sender.hasPermission("A.anni")) {
			sender.sendMessage(ChatColor.RED
					+ "You do not have permission to use this command!");
		} else if (args.length == 1) {
			if (args[0].equalsIgnoreCase("start")) {
				if (!Vals.isRunning) {
					if (Vals.canRun) {
						this.plugin.startGame();
						sender.sendMessage(ChatColor.GREEN
								+ "Game has been started!");
					} else {
						sender.sendMessage(ChatColor.RED
								+ "The game cannot start!");
					}
				} else {
					sender.sendMessage(ChatColor.RED
							+ "The game has already started!");
				}
			} else if (args[0].equalsIgnoreCase("stop")) {
				if (Vals.isRunning) {
					this.plugin.stopGame();
					sender.sendMessage(ChatColor.RED + "Game has been stopped!");
				} else {
					sender.sendMessage(ChatColor.RED
							+ "The game is not running!");
				}
			} else if (args[0].equalsIgnoreCase("lobby")) {
				// Needs a player's position; console senders get the usage text instead.
				if (sender instanceof Player) {
					Location loc = ((Player) sender).getLocation();
					this.plugin.config.setLobbyLocation(loc);
					// Vals.Lobby is rebuilt from what the config now returns, so the in-memory
					// lobby matches the saved one.
					Vals.Lobby = new Loc(this.plugin.config.getLobbyLocation());
					sender.sendMessage("The Lobby has been set to your Current Location!");
				} else {
					printUsage(sender);
				}
			} else if (args[0].equalsIgnoreCase("reload")) {
				this.plugin.config.loadMapConfig();
				// Reports Vals.canRun as it stands after loadMapConfig has run.
				sender.sendMessage("The game "
						+ (Vals.canRun ? ChatColor.GREEN + "can run."
								: ChatColor.RED + "cannot run."));
			} else {
				printUsage(sender);
			}
		} else if (args.length == 3) {
			if (sender instanceof Player) {
				if (args[0].equalsIgnoreCase("spawn")) {
					if (args[1].equalsIgnoreCase("add")) {
						try {
							// toUpperCase makes team names match enum constants
							// case-insensitively; an unknown name makes valueOf throw
							// IllegalArgumentException. The value addSpawn returns is shown as the
							// spawn's number.
							int n = AnniTeam.valueOf(args[2].toUpperCase()).addSpawn(((Player) sender).getLocation());
							sender.sendMessage(ChatColor.RED
									+ "Spawn point #" + n
									+ ChatColor.RED
									+ " has been added!");
						} catch (IllegalArgumentException e) {
							sender.sendMessage(ChatColor.RED + "Invalid Team!");
						}
					} else {
						printUsage(sender);
					}
				} else {
					printUsage(sender);
				}
			} else {
				printUsage(sender);
			}
		} else if (args.length == 4) {
			if (sender instanceof Player) {
				if (args[0].equalsIgnoreCase("spawn")) {
					if (args[1].equalsIgnoreCase("remove")) {
						try {
							AnniTeam team = AnniTeam.valueOf(args[2].toUpperCase());
							try {
								// The user gives a 1-based number, so "/anni spawn remove <team>
								// 1" removes index 0; a false result shows the usage text.
								if (team.removeSpawn(Integer.parseInt(args[3]) - 1))
								sender.sendMessage(ChatColor.RED
										+ "Spawn point #" + args[3]
										+ ChatColor.RED + " has been removed!");
								else
									printUsage(sender);
							} catch (NumberFormatException e) {
								// NumberFormatException extends IllegalArgumentException, so this
								// inner catch keeps a bad number from being reported as an invalid
								// team.
								printUsage(sender);
							}
						} catch (IllegalArgumentException e) {
							sender.sendMessage(ChatColor.RED + "Invalid Team!");
						}
					} else {
						printUsage(sender);
					}
				} else {
					printUsage(sender);
				}
			} else {
				printUsage(sender);
			}
		} else {
			printUsage(sender);
		}
		// Always true, so Bukkit never prints the plugin.yml usage message itself.
		return true;
	}

	private void printUsage(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "====[Usage for " + ChatColor.GREEN
				+ "/anni" + ChatColor.RED + "]====");
		// The spawn subcommands use the sender's location, so only players see them.
		if (sender instanceof Player) {
			sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
					+ " spawn add (Team)" + ChatColor.GOLD
					+ " - Adds a respawn point for the team.");
			sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
					+ " spawn remove (Team) (#)" + ChatColor.GOLD
					+ " - Removes a teams respawn point.");
		}
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
				+ " start " + ChatColor.GOLD + " - Forces the Game to start.");
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
				+ " stop " + ChatColor.GOLD + " - Forces the Game to stop.");
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
				+ " lobby " + ChatColor.GOLD
				+ " - Sets the Lobby Spawn at your Current Location.");
		sender.sendMessage(ChatColor.RED + "====[End of Usage]====");
	}
}
