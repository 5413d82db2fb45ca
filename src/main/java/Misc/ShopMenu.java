/*
 * Wraps an IconMenu and keeps the ItemStack set for each position in a parallel array; a click
 * becomes an ItemPurchaseEvent that pairs the click with the stored stack, and goes to the handler
 * given at construction. The price lives only in the lore line, not in the event, so the handler
 * has no cost field to read.
 */
package Misc;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

//A menu of items for sale, each shown with its price in gold as the first line of its lore.
public class ShopMenu {

	private final IconMenu menu;
	private final ItemStack[] backing;

	public ShopMenu(String name, int size, final ItemPurchaseEventHandler handler, Plugin plugin) {
		backing = new ItemStack[size];
		menu = new IconMenu(name, size, new IconMenu.OptionClickEventHandler() {
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) {
				// A slot with no option set gives a null backing stack here.
				handler.onItemPurchase(new ItemPurchaseEvent(event, backing[event.getPosition()]));
			}
		}, plugin, true);
	}

	public void setOption(int position, ItemStack item, String name, int cost) {
		backing[position] = item;
		// The empty string makes the + a string join, since an enum plus an int does not compile;
		// cost 10 shows as "10 Gold".
		menu.setOption(position, item, ChatColor.GOLD + name, new String[] { ChatColor.YELLOW + "" + cost + " Gold" });
	}

	public void open(Player player) {
		menu.open(player);
	}

	public interface ItemPurchaseEventHandler {
		public void onItemPurchase(ItemPurchaseEvent event);
	}

	public static class ItemPurchaseEvent {
		private final IconMenu.OptionClickEvent click;
		private final ItemStack backing;

		public ItemPurchaseEvent(IconMenu.OptionClickEvent click, ItemStack backing) {
			this.click = click;
			this.backing = backing;
		}

		public Player getPlayer() {
			return click.getPlayer();
		}

		public ItemStack getIcon() {
			return click.getIcon();
		}

		public ItemStack getBacking() {
			return backing;
		}

		public void setWillClose(boolean willClose) {
			click.setWillClose(willClose);
		}
	}
}
