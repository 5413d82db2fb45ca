// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

// A command of a plug-in's plugin.yml.
public class Command {
	private final String usage;
	private final Plugin plugin;
	private CommandExecutor executor;

	public Command(String usage, Plugin plugin) {
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getUsage() { return usage; }
	public Plugin getPlugin() { return plugin; }
	public CommandExecutor getExecutor() { return executor; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
