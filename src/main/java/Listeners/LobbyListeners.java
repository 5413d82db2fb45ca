/*
 * Registers itself when built; on each damage event it looks the hurt player up by name and
 * cancels unless a record exists with state GAME, leaving other entities alone.
 */
package Listeners;

import Main.AnniPlayer;
import Main.AnnihilationMain;
import Main.PlayerState;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

//Players who are not in the game take no damage.
public class LobbyListeners implements Listener {

	private AnnihilationMain plugin;

	public LobbyListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * LOW runs before the default priority, so later handlers already see the event cancelled.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void LobbyDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		AnniPlayer p = plugin.getPlayer(((Player) event.getEntity()).getName());
		if (p == null || p.getState() != PlayerState.GAME)
			event.setCancelled(true);
	}
}
