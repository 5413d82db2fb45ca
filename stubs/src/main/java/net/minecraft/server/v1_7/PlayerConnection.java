// Part of the stand-in Minecraft server (stubs/): the members that the plug-in reaches by reflection to force a respawn.
package net.minecraft.server.v1_7;

import org.bukkit.standin.v1_7.StandinPlayer;

public class PlayerConnection {
	private final StandinPlayer player;

	public PlayerConnection(StandinPlayer player) { this.player = player; }

	public void a(Packet205ClientCommand packet) {
		if (packet.a == 1)
			player.respawn();
	}
}
