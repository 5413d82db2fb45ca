/*
 * Holds the shared soulbound starter stacks that kits list, each built once when the class loads,
 * plus an in-place enchant helper.
 */
package Kits;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class KitUtils {
	
	static public final ItemStack[] DefaultItems = new ItemStack[]{Kit.Bind(new ItemStack(Material.WOOD_SWORD,1)), Kit.Bind(new ItemStack(Material.WOOD_PICKAXE,1)), Kit.Bind(new ItemStack(Material.WOOD_AXE, 1)), Kit.Bind(new ItemStack(Material.WORKBENCH,1))};
	static public final ItemStack Compass = Kit.Bind(CustomItem.NAVCOMPASS.toItemStack(1));
	static public final ItemStack Sword = Kit.Bind(new ItemStack(Material.WOOD_SWORD,1));
	static public final ItemStack Axe = Kit.Bind(new ItemStack(Material.WOOD_AXE, 1));
	static public final ItemStack Pick = Kit.Bind(new ItemStack(Material.WOOD_PICKAXE,1));
	static public final ItemStack Shovel = Kit.Bind(new ItemStack(Material.WOOD_SPADE,1));
        static public final ItemStack CraftingTable = Kit.Bind(new ItemStack(Material.WORKBENCH,1));
	/**
	 * An instant-healing potion of level 1, neither splash nor extended, as a single stack.
	 */
	static public final ItemStack HealthPot = Kit.Bind(new Potion(PotionType.INSTANT_HEAL,1,false,false).toItemStack(1));
	
	
	/**
	 * Uses an unsafe enchantment so level and item type are not held to the normal limits; it
	 * changes s itself and returns it for inline use.
	 */
	public static ItemStack addEnchant(ItemStack s, Enchantment m, int level){
		s.addUnsafeEnchantment(m	, level);
		return s;
	}
}
