/*
 * Turns a plain weapon or armour stack into a named legendary boss drop. Each constant carries
 * optional enchantments and lore. isApplicable decides which constants fit which material: WARRIOR
 * and LEGION fit only armour, the rest only axes and swords. toStack renames the given stack, adds
 * lore and enchants it in place, using toString for the display word. getValue parses typed text
 * into a constant.
 */
package Bosses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum LegendaryType
{
	BRUTE_FORCE(new EnchantmentPlus[]{
			new EnchantmentPlus(Enchantment.DAMAGE_ALL, 4),
			new EnchantmentPlus(Enchantment.DURABILITY, 10)}),
	BLOODLUST(),
	DECAY(),
	EMBERS(),
	VENOM(),
	CONFUSION(),
	SICKNESS(),
	LEGION(new EnchantmentPlus[]{
			new EnchantmentPlus(Enchantment.PROTECTION_ENVIRONMENTAL, 3)}),
	WARRIOR(new EnchantmentPlus[]{
			new EnchantmentPlus(Enchantment.PROTECTION_ENVIRONMENTAL, 3), 
			new EnchantmentPlus(Enchantment.PROTECTION_EXPLOSIONS, 3),
			new EnchantmentPlus(Enchantment.PROTECTION_FALL, 3),
			new EnchantmentPlus(Enchantment.PROTECTION_FIRE, 3),
			new EnchantmentPlus(Enchantment.PROTECTION_PROJECTILE, 3)});
	
	/**
	 * Null for constants built without enchantments, so toStack skips its enchant loop for them.
	 */
	private final EnchantmentPlus[] enchants;
	/**
	 * Extra lore lines placed before the "Legendary Item" line; every constant shown leaves this
	 * empty.
	 */
	public final String[] Lore;
	
	LegendaryType(){enchants = null; Lore = new String[]{};}
	
	LegendaryType(String[] lore){enchants = null; Lore = lore;}
	
	LegendaryType(EnchantmentPlus[] enchants){this.enchants = enchants; Lore = new String[]{};}
	
	LegendaryType(EnchantmentPlus[] enchants, String[] lore){this.enchants = enchants; Lore = lore;}
	
	/**
	 * Returns null, leaving initial untouched, when its material is not a listed axe, sword or
	 * armour piece; otherwise it changes and returns the same stack. Example: boss "Grim", a
	 * DIAMOND_SWORD and DECAY give "Grim's Sword of Decay".
	 */
	public ItemStack toStack(String bossName, ItemStack initial)
	{
		String word;
		switch(initial.getType())
		{
		case IRON_AXE:
		case WOOD_AXE:
		case STONE_AXE:
		case DIAMOND_AXE:
		case GOLD_AXE:
			word = "Axe";
			break;
		case IRON_SWORD:
		case WOOD_SWORD:
		case STONE_SWORD:
		case DIAMOND_SWORD:
		case GOLD_SWORD:
			word = "Sword";
			break;
		case CHAINMAIL_HELMET:
		case IRON_HELMET:
		case DIAMOND_HELMET:
		case GOLD_HELMET:
			word = "Helm";
			break;
		case CHAINMAIL_CHESTPLATE:
		case IRON_CHESTPLATE:
		case DIAMOND_CHESTPLATE:
		case GOLD_CHESTPLATE:
			word = "Chestplate";
			break;
		case CHAINMAIL_LEGGINGS:
		case IRON_LEGGINGS:
		case DIAMOND_LEGGINGS:
		case GOLD_LEGGINGS:
			word = "Leggings";
			break;
		case CHAINMAIL_BOOTS:
		case IRON_BOOTS:
		case DIAMOND_BOOTS:
		case GOLD_BOOTS:
			word = "Boots";
			break;
		default:
			return null;
		}
		ItemMeta m = initial.getItemMeta();
		// A stack without meta gets fresh meta for its material, so the name and lore can still be
		// set.
		if(m == null)
			m = Bukkit.getItemFactory().getItemMeta(initial.getType());
		m.setDisplayName(ChatColor.AQUA + bossName + "'s " + word + " of " + toString());
		// Copies Lore into a new list so that appending a line never writes into the constant's
		// shared array.
		List<String> lore = (Lore == null) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(Lore));
		lore.add(ChatColor.GOLD + "Legendary Item");
		m.setLore(lore);
		initial.setItemMeta(m);
		if(enchants != null)
			for(EnchantmentPlus en : enchants)
				initial.addUnsafeEnchantment(en.Enchant, en.Level);
		// Every legendary gets Unbreaking 10, even when its own enchantments already add it, as
		// BRUTE_FORCE's do.
		initial.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		return initial;
	}
	
	public boolean isApplicable(Material mat)
	{
		switch(mat)
		{
		case IRON_AXE:
		case IRON_SWORD:
		case WOOD_SWORD:
		case WOOD_AXE:
		case STONE_SWORD:
		case STONE_AXE:
		case DIAMOND_SWORD:
		case DIAMOND_AXE:
		case GOLD_SWORD:
		case GOLD_AXE:
			// Weapon materials accept every constant except the two armour ones.
			return (this != LegendaryType.WARRIOR && this != LegendaryType.LEGION);
		case CHAINMAIL_HELMET:
		case CHAINMAIL_CHESTPLATE:
		case CHAINMAIL_LEGGINGS:
		case CHAINMAIL_BOOTS:
		case IRON_HELMET:
		case IRON_CHESTPLATE:
		case IRON_LEGGINGS:
		case IRON_BOOTS:
		case DIAMOND_HELMET:
		case DIAMOND_CHESTPLATE:
		case DIAMOND_LEGGINGS:
		case DIAMOND_BOOTS:
		case GOLD_HELMET:
		case GOLD_CHESTPLATE:
		case GOLD_LEGGINGS:
		case GOLD_BOOTS:
			// Leather armour is not listed, so it falls to the default and is rejected.
			return (this == LegendaryType.WARRIOR || this == LegendaryType.LEGION);
		default:
			return false;
		}
	}
	
	@Override
	public String toString()
	{
		switch(this)
		{
		case LEGION:
		case WARRIOR:
			// Armour constants read as a title, e.g. "The Legion".
			return "The " + correct(this.name());
		default:
			return correct(this.name());
		}
	}
	
	/**
	 * Gets the LegendaryType based off of x
	 * 
	 * Supports: Any constant name, "Brute Force", "Brute", "Force",
	 * "The Legion", "Legion", 
	 * "The Warrior", "Warrior"
	 * @param x
	 * @return
	 * @throws IllegalArgumentException
	 */
	public static LegendaryType getValue(String x) throws IllegalArgumentException
	{
		try
		{
			// Matches constant names in any case, such as "brute_force"; text with spaces fails
			// here and is tried against the aliases below.
			return valueOf(x.toUpperCase());
		}
		catch(IllegalArgumentException e)
		{
			switch(x.toLowerCase())
			{
			case "brute":
			case "brute force":
				return BRUTE_FORCE;
			case "force":
				return BRUTE_FORCE;
			case "legion":
			case "the legion":
				return LEGION;
			case "warrior":
			case "the warrior":
				return WARRIOR;
			}
		}
		// Reached only when neither the constant names nor the aliases match.
		throw new IllegalArgumentException();
	}
	
	/**
	 * Keeps the first letter, lowercases the rest and turns underscores into spaces: "BRUTE_FORCE"
	 * becomes "Brute force".
	 */
	private String correct(String s){return (s.substring(0, 1) + s.substring(1).toLowerCase()).replace('_', ' ');}
}
