// Part of the stand-in Minecraft server (stubs/): the members that the plug-in reaches by reflection to force a respawn.
package net.minecraft.server.v1_7;

// A client's command; 1 asks to respawn.
public class Packet205ClientCommand {
	public int a;
}
