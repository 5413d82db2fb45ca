package Listeners;

import Kits.Kit;

import Main.AnnihilationMain;

import java.util.Iterator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

//Soulbound items can't be dropped, and are not dropped on death: the kit gives them again on respawn.
public class SoulboundListeners implements Listener {

	public SoulboundListeners(AnnihilationMain plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void SoulboundDrop(PlayerDropItemEvent event) {
		if (Kit.isBound(event.getItemDrop().getItemStack()))
			event.setCancelled(true);
	}

	@EventHandler
	public void SoulboundDeath(PlayerDeathEvent event) {
		Iterator<ItemStack> drops = event.getDrops().iterator();
		while (drops.hasNext()) {
			if (Kit.isBound(drops.next()))
				drops.remove();
		}
	}
}
