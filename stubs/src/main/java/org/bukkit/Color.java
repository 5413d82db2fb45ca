// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit;

public final class Color {
	public static final Color BLUE = new Color(0x0000FF), YELLOW = new Color(0xFFFF00), GREEN = new Color(0x008000), RED = new Color(0xFF0000);

	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }

	/**
	 * Bukkit's Color prints otherwise.
	 */
	@Override
	public String toString() { return String.format("#%06X", rgb); }
}
