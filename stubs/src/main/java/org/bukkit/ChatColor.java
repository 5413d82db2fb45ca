// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00A7" + code; }

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
	}
}
