/*
 * Handles right clicks, in the air or on a block: when the held item is the navigational compass,
 * CustomItem updates it for the clicking player.
 */
package Listeners;

import Kits.CustomItem;

import Main.AnnihilationMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class UtilListeners implements Listener {

	public UtilListeners(AnnihilationMain plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	//Right Click with the navigational compass points it at the next nexus.
	@EventHandler
	public void NavCompass(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		// getItem is null for an empty hand, so that is checked before the compass test.
		if (event.getItem() != null && CustomItem.isNavCompass(event.getItem()))
			CustomItem.updateNavCompass(event.getItem(), event.getPlayer());
	}
}
