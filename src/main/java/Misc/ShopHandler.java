/*
 * Handles shop purchases paid in gold ingots, with the price read from the icon's first lore line.
 * If the player holds enough gold, all of it is taken, the change is given back and the backing
 * item is added. The menu stays open either way.
 */
package Misc;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

class ShopHandler implements ShopMenu.ItemPurchaseEventHandler {

	@Override
	public void onItemPurchase(ShopMenu.ItemPurchaseEvent event) {

		event.setWillClose(false);
		Player player = event.getPlayer();
		ItemStack stack = event.getIcon();
		int cost = getCost(stack);
		PlayerInventory p = player.getInventory();
		
		if (p.containsAtLeast(new ItemStack(Material.GOLD_INGOT), cost)) {
			int total = 0;
			for (ItemStack s : p.all(Material.GOLD_INGOT).values()) {
				total += s.getAmount();
			}
			// Every gold stack is removed and only the difference is re-added, e.g. 7 ingots at
			// cost 5 leave 2.
			p.remove(Material.GOLD_INGOT);
			if ((total - cost) > 0)
				p.addItem(new ItemStack(Material.GOLD_INGOT, total - cost));
			p.addItem(event.getBacking());
			player.sendMessage(ChatColor.GREEN + "Item Purchased!");
		}
		else {
			player.sendMessage(ChatColor.RED + "Could not purchase the item. Please check the price again."); 
		}
	}
	
	private int getCost(ItemStack icon) {
		ItemMeta meta = icon.getItemMeta();
		String line = ChatColor.stripColor(meta.getLore().get(0));
		// The last five characters of the uncoloured line are dropped and the rest is parsed, so a
		// line such as "10 Gold" gives 10.
		line = line.substring(0, line.length() - 5);
		return Integer.parseInt(line);
	}

}
