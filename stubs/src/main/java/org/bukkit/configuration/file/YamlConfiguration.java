// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A YAML file, read and written by snakeyaml.
public class YamlConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public YamlConfiguration() { super(""); }

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if (map instanceof Map)
				config.fill((Map<?, ?>) map);
		} catch (Exception e) {
			Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
		}
		return config;
	}

	/**
	 * In this stub get never falls back to these defaults, unlike Bukkit; they reach the values
	 * only when copyDefaults(true) runs.
	 */
	public void addDefault(String path, Object value) { defaults.put(path, value); }

	public YamlConfiguration options() { return this; }

	public void copyDefaults(boolean copy) {
		if (copy)
			for (Map.Entry<String, Object> e : defaults.entrySet())
				if (get(e.getKey()) == null)
					set(e.getKey(), e.getValue());
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(toMap()).getBytes(StandardCharsets.UTF_8));
	}
}
