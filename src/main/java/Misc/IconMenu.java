/*
 * Builds a menu of named icons with lore, opens a new copy of it for a player, and passes clicks
 * on it to one handler as OptionClickEvents. setOption fills the two slot arrays, open copies them
 * into a fresh inventory, and onInventoryClick reads them back by raw slot. The constructor
 * registers the menu as a listener.
 */
package Misc;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

//A menu of icons in an inventory; a click on an icon goes to the handler instead of taking it.
public class IconMenu implements Listener {

	private final String name;
	private final int size;
	private final OptionClickEventHandler handler;
	private final Plugin plugin;
	private final boolean willClose;
	private final String[] optionNames;
	private final ItemStack[] optionIcons;

	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin, boolean willClose) {
		this.name = name;
		this.size = size;
		this.handler = handler;
		this.plugin = plugin;
		this.willClose = willClose;
		// Both arrays are sized to the menu, so setOption positions must run from 0 to size-1; a
		// null name marks an empty slot.
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void setOption(int position, ItemStack icon, String name, String[] info) {
		// The icon is cloned so that the caller's stack keeps its own name and lore.
		ItemStack stack = icon.clone();
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(info));
		stack.setItemMeta(meta);
		optionNames[position] = name;
		optionIcons[position] = stack;
	}

	public void open(Player player) {
		// Each call creates a new inventory, and Bukkit expects its size to be a multiple of 9.
		// The icons are cloned again, so no player's copy shares a stack with the stored ones.
		Inventory inventory = Bukkit.createInventory(player, size, name);
		for (int x = 0; x < size; x++)
			if (optionIcons[x] != null)
				inventory.setItem(x, optionIcons[x].clone());
		player.openInventory(inventory);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClick(InventoryClickEvent event) {
		// Menus are matched by title alone, so any inventory with the same title is handled as
		// this menu.
		if (!event.getInventory().getTitle().equals(name))
			return;
		// The click is cancelled before the slot is checked, so no item moves while the menu is
		// open. Raw slots below 0 or at size and beyond lie outside the menu and are ignored, as
		// are empty slots.
		event.setCancelled(true);
		int slot = event.getRawSlot();
		if (slot < 0 || slot >= size || optionNames[slot] == null)
			return;
		final Player player = (Player) event.getWhoClicked();
		// The handler may call setWillClose to change whether the menu closes.
		OptionClickEvent e = new OptionClickEvent(player, slot, optionNames[slot], optionIcons[slot], willClose);
		handler.onOptionClick(e);
		if (e.willClose) {
			// The close runs one tick later, not inside the click event.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					player.closeInventory();
				}
			}, 1);
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public static class OptionClickEvent {
		private final Player player;
		private final int position;
		private final String name;
		private final ItemStack icon;
		private boolean willClose;

		public OptionClickEvent(Player player, int position, String name, ItemStack icon, boolean willClose) {
			this.player = player;
			this.position = position;
			this.name = name;
			this.icon = icon;
			this.willClose = willClose;
		}

		public Player getPlayer() {
			return player;
		}

		public int getPosition() {
			return position;
		}

		public String getName() {
			return name;
		}

		public ItemStack getIcon() {
			return icon;
		}

		public void setWillClose(boolean willClose) {
			this.willClose = willClose;
		}
	}
}
