/*
 * Lists the selectable kits, each with a display name, the stacks handed out on equip and an icon
 * package for the selection menu; NONE carries neither items nor an icon. Static helpers mark
 * stacks as soulbound by appending a gold 'Soulbound' lore line, test for that line, and compare
 * display names.
 */
package Kits;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum Kit {
	NONE("None"),
      CIVILIAN("Civilian", KitUtils.DefaultItems, new IconPackage("Civilian", new ItemStack(Material.WOOD_SWORD), new String[]{
            ChatColor.AQUA+"You are the Soldier.", "", ChatColor.AQUA+"Stem the tide of battle", ChatColor.AQUA+"with your set of wood tools!", "",
            ChatColor.GREEN+"The Default Kit. Spawns with a set of", ChatColor.GREEN+"wood tools (not shovel)"})),
	/**
	 * Kit items mix shared KitUtils stacks with stacks built here, which Bind and addEnchant
	 * change in place and return, so the calls can be nested inline.
	 */
	WARRIOR("Warrior", new ItemStack[]{Bind(KitUtils.addEnchant(new ItemStack(Material.STONE_SWORD), Enchantment.KNOCKBACK,1)), KitUtils.Pick, KitUtils.Axe, KitUtils.HealthPot}
	, new IconPackage("Warrior", new ItemStack(Material.STONE_SWORD), new String[] {
            ChatColor.AQUA+"You are the Elite.", "", ChatColor.AQUA+"Fight with honor and strength", ChatColor.AQUA+"with your advanced weaponry", "",
            ChatColor.GREEN+"You Spawn with a Stone Sword and a health pot.", ChatColor.GREEN+"You do +1 damage with swords and axes."})),
	MINER("Miner", new ItemStack[]{KitUtils.Sword, Bind(KitUtils.addEnchant(new ItemStack(Material.STONE_PICKAXE), Enchantment.DIG_SPEED, 2)), KitUtils.Axe, new ItemStack(Material.COAL,4), Bind(new ItemStack(Material.FURNACE,1))}
	, new IconPackage("Miner", new ItemStack(Material.STONE_PICKAXE), new String[] {
            ChatColor.AQUA+"You are the Fuel.", "", ChatColor.AQUA+"Fuel the fires of war", ChatColor.AQUA+"with your ability", ChatColor.AQUA+"to gather materials quickly!", "",
            ChatColor.GREEN+"You Spawn with a Stone pick,", ChatColor.GREEN+"4 coal, a furnace, and",ChatColor.GREEN+"you have a chance to get double drops"})),
	ARCHER("Archer", new ItemStack[]{KitUtils.Sword,
            KitUtils.Pick,
            KitUtils.Axe,
            KitUtils.Shovel,
            Bind(KitUtils.addEnchant(new ItemStack(Material.BOW), Enchantment.ARROW_KNOCKBACK, 1)),
            Bind(new ItemStack(Material.ARROW,16)), KitUtils.HealthPot}
	, new IconPackage("Archer", new ItemStack(Material.BOW,1), new String[] {
            ChatColor.AQUA+"You are the Sniper.", "", ChatColor.AQUA+"Protect your team from a", ChatColor.AQUA+"distance with your", ChatColor.AQUA+"long range weaponry.", "",
            ChatColor.GREEN+"You spawn with a shovel, a bow,", ChatColor.GREEN+"16 arrows, and a health potion.",ChatColor.GREEN+"You do +1 damage with bows."}));
            private String name;
            private ItemStack[] items;
            private IconPackage pack;
	/**
	 * Used only by NONE; pack stays null, so menu code has to skip this constant.
	 */
	Kit(String name){
		this.name = name;
		items = null;
	}
	Kit(String name, ItemStack[] items, IconPackage pack){
		this.name = name;
		this.items = items;
		this.pack = pack;
	}
    
        public IconPackage getPack(){
            return pack;
        }

	/**
	 * Returns the constant's identifier, such as 'WARRIOR', not the display name held in name,
	 * which toString returns.
	 */
	public String getName(){
		return name();
	}
	
	public ItemStack[] getItems(){
		return items;
	}
	
	/**
	 * Changes the given stack in place and returns it; a null stack passes straight through. When
	 * the stack has no meta, a fresh one is taken from the item factory for its material. The gold
	 * line goes after any existing lore, so binding an already bound stack adds a second line.
	 */
	public static ItemStack Bind(ItemStack stack){
		if (stack == null) return stack;
		ItemMeta meta = stack.getItemMeta();
		if (meta == null){
			meta = Bukkit.getItemFactory().getItemMeta(stack.getType());
		}
		List<String> lore = meta.getLore();
		if (lore == null){
			lore = new ArrayList<String>();
		}
		lore.add(ChatColor.GOLD+"Soulbound");
		meta.setLore(lore);
		stack.setItemMeta(meta);
		return stack;
	}
	
	public static boolean isBound(ItemStack stack){
		ItemMeta meta = stack.getItemMeta();
		if (meta == null) return false;
		List<String> lore = meta.getLore();
		if (lore == null) return false;
		// Needs an exact lore line with the color code included; a plain 'Soulbound' line does not
		// count.
		return lore.contains(ChatColor.GOLD+"Soulbound");
	}
	//Make sure this is not case sensative.
	public static boolean isItem(ItemStack stack, String name){
		if (stack == null) return false;
		ItemMeta meta = stack.getItemMeta();
		if (meta == null) return false;
		// Only case is ignored: color codes stay in the compared name, so a caller checking a wand
		// must pass its colored name, e.g. CustomItem.MWAND.toString().
		return meta.hasDisplayName() && meta.getDisplayName().equalsIgnoreCase(name);
	}
	
	public String toString(){
		return this.name;
	}
		
}
