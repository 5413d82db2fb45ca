/*
 * Manages kit choice, cooldown records and gear handout. The constructor builds the kit menu,
 * whose click handler maps the clicked option's name to a Kit and stores it on the player;
 * setOptions fills its slots from each kit's icon package. equiptKit then gives team-colored
 * soulbound leather armor, the chosen kit's items and a navigation compass according to the Vals
 * switches.
 */
package Kits;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.PlayerState;

import Misc.IconMenu;

import Utils.Vals;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class KitsMain {
	private AnnihilationMain plugin;
	private IconMenu kitmenu;
	/**
	 * Per player name, the last value passed to addDelay for each delay type; absent entries read
	 * as zero in getDelay.
	 */
	private HashMap<String, HashMap<DelayType,Long>> Delays;

	public KitsMain(AnnihilationMain plugin){
		this.plugin = plugin;
		Delays = new HashMap<String,HashMap<DelayType,Long>>();
		kitmenu = new IconMenu("Kit Selection", 9, new IconMenu.OptionClickEventHandler() {
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) {
                            event.setWillClose(true);
                            AnniPlayer p = plugin.getPlayer(event.getPlayer().getName());
                            if (p != null){
                                try{
                                    // The option name is the gold-prefixed kit name, so
                                    // uppercasing and stripping color turns e.g. gold 'Warrior'
                                    // into 'WARRIOR' for valueOf; an unknown name throws and is
                                    // only printed.
                                    p.setKit(Kit.valueOf(ChatColor.stripColor(event.getName().toUpperCase())));
                                    // While a game is running and the player is in the GAME state,
                                    // setting health to zero kills them right after the choice.
                                    if (Vals.isRunning && p != null && p.getState() == PlayerState.GAME) event.getPlayer().setHealth(0.0);
                                    event.getPlayer().sendMessage(ChatColor.DARK_PURPLE + ChatColor.stripColor(event.getName()) + " Kit Selected!");
                                } catch (IllegalArgumentException e){
                                    e.printStackTrace();
                                }
                            }
			}
		}, plugin, false);
	}
	
	//Remove a delay for a set player and a set type of delay
	public void removeDelay(String player, DelayType type){
		HashMap<DelayType,Long> playersdelays = Delays.get(player);
		if (playersdelays != null) playersdelays.remove(type);
	}
	
	public long getDelay(String player, DelayType type){
		HashMap<DelayType,Long> delays = this.Delays.get(player);
		if (delays == null) return 0;
		Long x = delays.get(type);
		if (x == null) return 0;
		return x;
	}

	//Add a delay for a set player and a set type of delay
	public void addDelay(String player, DelayType type, long delay){
		// The inner map is created on first use for a player; a later add for the same type
		// replaces the stored value.
		HashMap<DelayType,Long> playersdelays = Delays.get(player);
		if (playersdelays == null){
                    playersdelays = new HashMap<DelayType,Long>();
		}
		playersdelays.put(type, delay);
		Delays.put(player, playersdelays);
	}
	
	public void setOptions(){
		int x = 0;
		// Slots are numbered only over kits with a pack: NONE is skipped since its pack is null,
		// giving CIVILIAN slot 0, WARRIOR 1, MINER 2, ARCHER 3.
		for (Kit kit : Kit.values()){
			if (kit != Kit.NONE){
				IconPackage pack = kit.getPack();
				this.kitmenu.setOption(x, pack.Stack, pack.Name, pack.Lore);
				x += 1;
			}
		}
        }
        
        public void displayKitMenu(Player p){
            kitmenu.open(p);
        }

        //Equiptment System!
	public void equiptKit(Player player) {
            AnniPlayer p = plugin.getPlayer(player.getName());
            if (p != null){ 
                if (Vals.defaultArmor) giveStandardArmor(player, p.getTeam());
                if (Vals.defaultClasses){
                    // With class kits on, a NONE kit returns here, so that player gets armor if
                    // enabled but no compass.
                    if (p.getKit() == Kit.NONE) return;
                    ItemStack[] items = p.getKit().getItems();
                    PlayerInventory inventory = player.getInventory();
                    if (items != null){
                        for (ItemStack stack : items){
                            inventory.addItem(stack);
                        }
                    }
                }
                // Reached when class kits are off or the kit is not NONE.
                player.getInventory().addItem(KitUtils.Compass);
                player.updateInventory();
            }
	}
	
	private void giveStandardArmor(Player p, AnniTeam t){
		PlayerInventory inventory = p.getInventory();
		
		Color col;
		
		//Decide the color of the armor based on the team.
		switch (t){
                    case BLUE:       col = Color.BLUE ;         break;
                    case YELLOW:     col = Color.YELLOW ;       break;
                    case GREEN:      col = Color.GREEN;         break;
                    // RED and any other team fall through to red.
                    default:         col = Color.RED;           break;
		}
		
		ItemStack stack;
                // Filled boots, leggings, chestplate, helmet from index 0 to 3, the order
                // setArmorContents expects.
                ItemStack[] armor = new ItemStack[4];
		for (int x = 0; x<4; x++){
                    if (x == 3){
                           stack = new ItemStack(Material.LEATHER_HELMET);
                    } else if (x == 2){
                           stack = new ItemStack(Material.LEATHER_CHESTPLATE);
                    } else if (x == 1){
                           stack = new ItemStack(Material.LEATHER_LEGGINGS);
                    } else {
                           stack = new ItemStack(Material.LEATHER_BOOTS);
                    }
                    LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
                    meta.setColor(col);
                    stack.setItemMeta(meta);
                    armor[x] = Kit.Bind(stack);
		}
		inventory.setArmorContents(armor);
	}
}
