/*
 * Builds two nine-slot ShopMenus sharing one ShopHandler, fills slots 0 to 4 of each with an item,
 * label and gold price, then registers itself so that right-clicks on signs can open them. A sign
 * opens a menu only when its first line is [Shop] and its second is Weapon or Brewing, both
 * ignoring case; any other sign is left alone.
 */
package Misc;

import Main.AnnihilationMain;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

//The shops: a right-click on a sign whose first line is [Shop] opens the shop named on its second line.
public class ShopsMain implements Listener {

	private ShopMenu weapons, brewing;

	public ShopsMain(AnnihilationMain plugin) {
		ShopHandler handler = new ShopHandler();
		weapons = new ShopMenu("Weapon Shop", 9, handler, plugin);
		// Positions index the backing array inside ShopMenu, so they must stay below the size 9
		// given above.
		weapons.setOption(0, new ItemStack(Material.IRON_HELMET), "Iron Helmet", 10);
		weapons.setOption(1, new ItemStack(Material.IRON_CHESTPLATE), "Iron Chestplate", 18);
		weapons.setOption(2, new ItemStack(Material.IRON_SWORD), "Iron Sword", 5);
		weapons.setOption(3, new ItemStack(Material.BOW), "Bow", 5);
		weapons.setOption(4, new ItemStack(Material.ARROW, 16), "16 Arrows", 5);
		brewing = new ShopMenu("Brewing Shop", 9, handler, plugin);
		brewing.setOption(0, new ItemStack(Material.BREWING_STAND_ITEM), "Brewing Stand", 10);
		brewing.setOption(1, new ItemStack(Material.GLASS_BOTTLE, 3), "3 Glass Bottles", 1);
		brewing.setOption(2, new ItemStack(Material.NETHER_STALK), "Nether Wart", 5);
		brewing.setOption(3, new ItemStack(Material.SUGAR), "Sugar", 5);
		brewing.setOption(4, new ItemStack(Material.GHAST_TEAR), "Ghast Tear", 15);
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void ShopSign(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		// With RIGHT_CLICK_BLOCK the clicked block is never null, so no null check is needed.
		Block b = event.getClickedBlock();
		if (b.getType() != Material.SIGN_POST && b.getType() != Material.WALL_SIGN)
			return;
		// The type check above makes this cast to Sign hold.
		Sign s = (Sign) b.getState();
		if (!s.getLine(0).equalsIgnoreCase("[Shop]"))
			return;
		if (s.getLine(1).equalsIgnoreCase("Weapon"))
			weapons.open(event.getPlayer());
		else if (s.getLine(1).equalsIgnoreCase("Brewing"))
			brewing.open(event.getPlayer());
	}
}
