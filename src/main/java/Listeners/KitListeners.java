/*
 * Listens for two events once built: a right-click holding the kit-map book opens the kit menu,
 * and a hit from a player or from a player's arrow gains one point of damage when that player's
 * kit matches. Both damage cases look the player up by name through isKit.
 */
package Listeners;

import Kits.CustomItem;
import Kits.Kit;

import Main.AnniPlayer;
import Main.AnnihilationMain;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class KitListeners implements Listener {

	private AnnihilationMain plugin;

	public KitListeners(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	//Right Click with the kit map opens the kit menu.
	@EventHandler
	public void KitMap(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		ItemStack item = event.getItem();
		// getItem is null when the hand is empty, so that test comes before the type and tag
		// checks.
		if (item != null && item.getType() == Material.BOOK && Kit.isItem(item, CustomItem.KITMAP.toString()))
			plugin.getKits().displayKitMenu(event.getPlayer());
	}

	//A Warrior does +1 damage with swords and axes, an Archer with arrows.
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void KitDamage(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			Player damager = (Player) event.getDamager();
			String item = damager.getItemInHand().getType().name();
			// Matching by name suffix covers every tier of sword and axe, so a Warrior's hit of 6
			// becomes 7.
			if (isKit(damager, Kit.WARRIOR) && (item.endsWith("_SWORD") || item.endsWith("_AXE")))
				event.setDamage(event.getDamage() + 1);
		} else if (event.getDamager() instanceof Arrow && ((Arrow) event.getDamager()).getShooter() instanceof Player) {
			if (isKit((Player) ((Arrow) event.getDamager()).getShooter(), Kit.ARCHER))
				event.setDamage(event.getDamage() + 1);
		}
	}

	/**
	 * A player with no record counts as having no kit.
	 */
	private boolean isKit(Player player, Kit kit) {
		AnniPlayer p = plugin.getPlayer(player.getName());
		return p != null && p.getKit() == kit;
	}
}
