// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// A section of a YAML file: its keys in file order, and values reached by dotted paths.
public class ConfigurationSection {
	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final String path;

	protected ConfigurationSection(String path) { this.path = path; }

	public String getCurrentPath() { return path; }

	/**
	 * deep is ignored in this stub, which gives only this section's own keys, unlike Bukkit, which
	 * with deep true also lists the keys of nested sections by their full paths.
	 */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0)
			return values.get(path);
		Object child = values.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null || o instanceof ConfigurationSection ? null : o.toString();
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public ConfigurationSection createSection(String path) {
		int dot = path.indexOf('.');
		String key = dot < 0 ? path : path.substring(0, dot);
		ConfigurationSection child = getConfigurationSection(key);
		if (child == null) {
			child = new ConfigurationSection(this.path.isEmpty() ? key : this.path + "." + key);
			values.put(key, child);
		}
		return dot < 0 ? child : child.createSection(path.substring(dot + 1));
	}

	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		ConfigurationSection parent = dot < 0 ? this : createSection(path.substring(0, dot));
		parent.values.put(path.substring(dot + 1), value);
	}

	// Fills this section from a map that snakeyaml read.
	protected void fill(Map<?, ?> map) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map)
				createSection(key).fill((Map<?, ?>) e.getValue());
			else
				values.put(key, e.getValue());
		}
	}

	// This section as plain maps, for snakeyaml to write.
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : values.entrySet())
			map.put(e.getKey(), e.getValue() instanceof ConfigurationSection ? ((ConfigurationSection) e.getValue()).toMap() : e.getValue());
		return map;
	}
}
