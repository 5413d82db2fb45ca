// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

// A plug-in's main class; the server creates it, then calls init and setEnabled.
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Map<String, Command> commands;
	private boolean enabled;

	public final void init(Server server, PluginDescriptionFile description, File dataFolder, Map<String, Command> commands) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {}
	public void onDisable() {}

	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	@Override
	public final boolean isEnabled() { return enabled; }
	@Override
	public final String getName() { return description.getName(); }
	public final Server getServer() { return server; }
	@Override
	public final File getDataFolder() { return dataFolder; }
	public final PluginDescriptionFile getDescription() { return description; }
	public final Logger getLogger() { return server.getLogger(); }
	public final Command getCommand(String name) { return commands.get(name.toLowerCase()); }
}
