/*
 * Defines four special items, each with a display name, material and optional lore, and builds
 * matching item stacks from them. The compass helpers recognise a navigation compass by its
 * lowercased, color-stripped display name and cycle that name through four team nexus titles,
 * pointing the player's compass at the chosen team's nexus.
 */
package Kits;

import Main.AnniTeam;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum CustomItem {
	NAVCOMPASS("Navigational Compass", Material.COMPASS, new String[]{"Right Click to", "Point at a Nexus."}),
	KITMAP(ChatColor.AQUA+"Right Click to Choose a Kit.", Material.BOOK, null),
	MWAND(ChatColor.YELLOW.toString()+ChatColor.BOLD+"Master Wand", Material.BLAZE_ROD, null),
	AWAND(ChatColor.YELLOW.toString()+ChatColor.BOLD+"Apprentice Wand", Material.BLAZE_ROD, null);
	
	private String name;
	private String[] lore;
	private Material type;
	
	private CustomItem(String name, Material type, String[] lore){
		this.name = name;
		this.lore = lore;
		this.type = type;
	}
	
	/**
	 * Builds a fresh stack of the given amount and copies name and lore onto its meta; the last
	 * three constants have null lore, so only their names are set.
	 */
	public ItemStack toItemStack(int amount){
		ItemStack stack = new ItemStack(this.type, amount);
		ItemMeta meta = stack.getItemMeta();
		if (name != null)
			meta.setDisplayName(name);
		if (lore != null)
			meta.setLore(Arrays.asList(lore));
		stack.setItemMeta(meta);
		return stack;
	}
	
	public static boolean isNavCompass(ItemStack s){
		if (s.getType() == Material.COMPASS){
			ItemMeta m = s.getItemMeta();
			if (m != null && m.hasDisplayName()){
				String title = m.getDisplayName();
				title = ChatColor.stripColor(title.toLowerCase());
				// Accepts the default compass title or one of the four team titles, e.g. a colored
				// 'Blue Nexus' is lowercased and stripped to 'blue nexus' and matches.
				if (title.equals(NAVCOMPASS.name.toLowerCase()) ||
					title.equals("red nexus") || 
					title.equals("yellow nexus") || 
					title.equals("green nexus") || 
					title.equals("blue nexus")) return true;
			}
		}
		return false;
	}
	
	//Cycles the compass to the next team's nexus and points it there.
	public static void updateNavCompass(ItemStack s, Player p){
		if (s.getType() == Material.COMPASS){
			ItemMeta m = s.getItemMeta();
			if (m != null){
				String title = m.getDisplayName();
				title = ChatColor.stripColor(title.toLowerCase());
				AnniTeam t;
				// The cycle runs red to green to blue to yellow and back to red; any other title,
				// including the default one, starts at red.
				if (title.equals("red nexus")){
					t = AnniTeam.GREEN;
				} else if (title.equals("green nexus")){
					t = AnniTeam.BLUE;
				} else if (title.equals("blue nexus")){
					t = AnniTeam.YELLOW;
				} else if (title.equals("yellow nexus")){
					t = AnniTeam.RED;
				} else {
					t = AnniTeam.RED;
				}
				m.setDisplayName(t.getColor() +t.toString()+ " Nexus");
				s.setItemMeta(m);
				p.setCompassTarget(t.getNexus().getLoc());
			}
		}
	}
	
	

	public String toString(){
		return this.name;
	}
}
