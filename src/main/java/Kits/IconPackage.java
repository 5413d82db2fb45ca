/*
 * Bundles a menu icon stack with its gold-prefixed title and lore lines.
 */
package Kits;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

public class IconPackage {
	final String Name;
	final ItemStack Stack;
	final String[] Lore;
	
	public IconPackage(String name, ItemStack Stack, String[] lore){
		Name = ChatColor.GOLD + name;
		this.Stack = Stack;
		this.Lore = lore;
	}
}
