/*
 * Sets a player's tab-list name to their name in a given colour, trimmed to fit.
 */
package Utils;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class tabColorTask implements Runnable {

	public final Player player;
	public final ChatColor color;

	public tabColorTask(Player player, ChatColor color) {
		this.player = player;
		this.color = color;
	}

	@Override
	public void run() {
		if ((player != null) && (color != null)) {
			String playerName = ChatColor.stripColor(player.getName());
			// Fourteen characters plus the two-character colour code keep the list name at 16
			// characters.
			String name = playerName.length() > 14 ? playerName.substring(0, 14) : playerName;
			try {
				player.setPlayerListName(color + name);
			} catch (IllegalArgumentException e1) {
				Random rnd = new Random();
				// If the name is rejected, it is cut to 11 characters, a random digit from 0 to 8
				// is appended, and it is tried once more; a second failure is only logged.
				name = (name.length() > 11 ? name.substring(0, 11) : name) + rnd.nextInt(9);
				try {
					player.setPlayerListName(color + name);
				} catch (IllegalArgumentException e2) {
					Bukkit.getLogger().warning("[Annihilation] setPlayerListName error: " + e2.getMessage());
				}
			}
		}
	}
}
