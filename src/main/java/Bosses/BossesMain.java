/*
 * Tracks boss mobs and rewards their killers. spawnBosses places an iron golem at each configured
 * boss location and records its entity UUID against the boss name, so getBoss can map a killed
 * entity back to that name. bossDeath turns that boss's chest location into a chest and fills it
 * through addLoot and the weighted random pickers. It then announces the kill and, fifteen minutes
 * later, respawns a golem at the same boss location and records it again. The bosses and chests
 * maps are looked up by the same boss name, so each boss needs an entry in both.
 */
package Bosses;

import Main.AnniPlayer;
import Main.AnnihilationMain;

import Utils.Loc;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BossesMain {
	private AnnihilationMain plugin;
	/**
	 * Entity UUID to boss name, written on each spawn and read by getBoss.
	 */
	private HashMap<UUID, String> IDs;

	/**
	 * Boss name to the block where its loot chest appears on death.
	 */
	private HashMap<String, Loc> chests;
	/**
	 * Boss name to the location where its golem spawns and respawns.
	 */
	private HashMap<String, Loc> bosses;
	Random rand;

	public BossesMain(AnnihilationMain plugin, HashMap<String, Loc> bosses,
			HashMap<String, Loc> chests) {
		this.plugin = plugin;
		this.bosses = bosses;
		this.chests = chests;
		IDs = new HashMap<UUID, String>();
		this.rand = new Random();
	}

	/**
	 * The name must be a key of chests; an unknown name makes get return null and toLocation then
	 * throws a NullPointerException.
	 */
	public Location getChestSpawn(String name) {
		return chests.get(name).toLocation();
	}

	public Location getBossSpawn(String name) {
		return bosses.get(name).toLocation();
	}

	public String getBoss(UUID uuid) {
		return IDs.get(uuid);
	}

	@SuppressWarnings("deprecation")
	private ItemStack getDia(boolean armor) {
		WeightedRandom<ItemStack> dia = new WeightedRandom<ItemStack>();
		if (!armor) {
			dia.add(.40, new ItemStack(Material.DIAMOND_SWORD, 1));
			dia.add(.2, new ItemStack(Material.DIAMOND_PICKAXE, 1));
			dia.add(.3, new ItemStack(Material.DIAMOND_AXE, 1));
			dia.add(.1, new ItemStack(Material.DIAMOND_SPADE, 1));
		} else {
			dia.add(.40, new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
			dia.add(.2, new ItemStack(Material.DIAMOND_LEGGINGS, 1));
			dia.add(.3, new ItemStack(Material.DIAMOND_BOOTS, 1));
			dia.add(.1, new ItemStack(Material.DIAMOND_HELMET, 1));
		}
		return dia.next();
	}

	@SuppressWarnings("deprecation")
	private ItemStack getIron(boolean armor) {
		WeightedRandom<ItemStack> iron = new WeightedRandom<ItemStack>();
		if (!armor) {
			iron.add(.1, new ItemStack(Material.IRON_SWORD, 1));
			iron.add(.4, new ItemStack(Material.IRON_PICKAXE, 1));
			iron.add(.1, new ItemStack(Material.IRON_AXE, 1));
			iron.add(.3, new ItemStack(Material.IRON_SPADE, 1));
		} else {
			iron.add(.1, new ItemStack(Material.IRON_CHESTPLATE, 1));
			iron.add(.4, new ItemStack(Material.IRON_HELMET, 1));
			iron.add(.2, new ItemStack(Material.IRON_BOOTS, 1));
			iron.add(.3, new ItemStack(Material.IRON_LEGGINGS, 1));
		}
		return iron.next();
	}

	/**
	 * Chooses a stack size from 1 to 64: sizes 1–19 and 40–64 each get weight .2 and sizes 20–39
	 * each get .7, so a mid size such as 30 is weighted 3.5 times as heavily as 10 or 50.
	 */
	private int weightedStack() {
		WeightedRandom<Integer> amounts = new WeightedRandom<Integer>();
		for (int x = 1; x < 65; x++) {
			if (x < 20) {
				amounts.add(.2, x);
			} else if (x < 40) {
				amounts.add(.7, x);
			} else {
				amounts.add(.2, x);
			}
		}
		return amounts.next();
	}

	private Enchantment[] randomSwordEnchants() {
		WeightedRandom<Enchantment> en = new WeightedRandom<Enchantment>();
		en.add(.5, Enchantment.FIRE_ASPECT);
		en.add(1, Enchantment.DAMAGE_ALL);
		en.add(.1, Enchantment.DURABILITY);
		en.add(.7, Enchantment.KNOCKBACK);
		// nextInt(3) yields 0, 1 or 2, so a sword gets at most two rolls; each roll is
		// independent, so the same enchantment can come up twice.
		Enchantment[] enchants = new Enchantment[rand.nextInt(3)];
		for (int x = 0; x < enchants.length; x++) {
			enchants[x] = en.next();
		}
		return enchants;
	}

	private ItemStack randomLegendary(String boss) {
		WeightedRandom<Material> mats = new WeightedRandom<Material>();
		mats.add(1, Material.GOLD_SWORD);
		mats.add(.9, Material.GOLD_HELMET);
		mats.add(.9, Material.GOLD_CHESTPLATE);
		mats.add(.9, Material.GOLD_LEGGINGS);
		mats.add(.9, Material.GOLD_BOOTS);
		ItemStack stack = new ItemStack(mats.next());
		WeightedRandom<LegendaryType> legens = new WeightedRandom<LegendaryType>();
		for (LegendaryType t : LegendaryType.values()) {
			switch (t) {
			case BRUTE_FORCE: {
				legens.add(.1, t);
				break;
			}
			default: {
				legens.add(2, t);
				break;
			}
			}
		}
		// Re-roll until the type fits the chosen item
		LegendaryType type = legens.next();
		// Every gold material above needs at least one applicable LegendaryType for this loop to
		// finish.
		while (!type.isApplicable(stack.getType())) {
			type = legens.next();
		}
		return type.toStack(boss, stack);
	}

	/**
	 * Fills the chest with eight stacks in this order: diamond armor, gold ingots, an iron tool,
	 * 25 experience bottles, iron ingots, a diamond tool, a legendary item and iron armor.
	 */
	private void addLoot(String boss, Player killer, Inventory chest) {
		chest.addItem(getDia(true));
		chest.addItem(new ItemStack(Material.GOLD_INGOT, weightedStack()));
		ItemStack iron = getIron(false);
		if (iron.getType() == Material.IRON_SWORD) {
			for (Enchantment en : randomSwordEnchants()) {
				// getEnchantmentLevel returns 0 when the enchantment is absent, so a first roll
				// adds level 1 and a repeat raises it; DAMAGE_ALL rolled twice ends at level 2.
				iron.addUnsafeEnchantment(en, iron.getEnchantmentLevel(en) + 1);
			}
		}
		chest.addItem(iron);
		chest.addItem(new ItemStack(Material.EXP_BOTTLE, 25));
		chest.addItem(new ItemStack(Material.IRON_INGOT, weightedStack()));
		ItemStack diamond = getDia(false);
		if (diamond.getType() == Material.DIAMOND_SWORD) {
			for (Enchantment en : randomSwordEnchants()) {
				diamond.addUnsafeEnchantment(en, diamond.getEnchantmentLevel(en) + 1);
			}
		}
		chest.addItem(diamond);
		chest.addItem(randomLegendary(boss));
		chest.addItem(getIron(true));
	}

	public void bossDeath(final String boss, final Player killer) {
		// There is no reward, announcement or respawn when the boss died without a player killer
		// or the killer is not a known AnniPlayer.
		if (killer == null) {
			return;
		}
		final AnniPlayer p = plugin.getPlayer(killer.getName());
		if (p == null) {
			return;
		}
		Location loc = this.chests.get(boss).toLocation();
		// The block becomes a chest first, so the getState call below returns a Chest whose
		// inventory can be filled.
		loc.getWorld().getBlockAt(loc).setType(Material.CHEST);
		addLoot(
				boss,
				killer,
				((Chest) loc.getWorld().getBlockAt(loc).getState())
						.getBlockInventory());
		ChatColor c = p.getTeam().getColor();
		Bukkit.broadcastMessage(ChatColor.GRAY
				+ "==========[ "
				+ ChatColor.DARK_PURPLE
				+ "Boss Mobs"
				+ ChatColor.GRAY
				+ " ]==========");
		Bukkit.broadcastMessage(ChatColor.GRAY + boss + " was killed by "
				+ c + killer.getName() + ChatColor.GRAY + " on " + c
				+ p.getTeam().toString() + " Team");
		Bukkit.broadcastMessage(ChatColor.GRAY
				+ "=================================");
		// The delay runs on the plugin's executor; runTask moves the spawn back to the main server
		// thread, where Bukkit world and entity calls belong.
		plugin.timedAsyncHandlers.schedule(new Runnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(plugin, new Runnable() {
					@Override
					public void run() {
						Location BossLoc = bosses.get(boss).toLocation();
						LivingEntity Boss = (LivingEntity) BossLoc.getWorld()
								.spawnEntity(BossLoc, EntityType.IRON_GOLEM);
						Boss.setMaxHealth(100.0f);
						Boss.resetMaxHealth();
						Boss.setCustomName(ChatColor.AQUA + "❤❤❤❤❤❤❤❤❤❤");
						Boss.setCustomNameVisible(true);
						IDs.put(Boss.getUniqueId(), boss);
					}
				});
			}
		}, 15, TimeUnit.MINUTES);
	}

	public void spawnBosses() {
		for (String boss : bosses.keySet()) {
			Location BossLoc = bosses.get(boss).toLocation();
			// The chunk is loaded so the golem can spawn even when no player is near the boss
			// location.
			BossLoc.getWorld().getChunkAt(BossLoc).load();
			LivingEntity Boss = (LivingEntity) BossLoc.getWorld().spawnEntity(
					BossLoc, EntityType.IRON_GOLEM);
			Boss.setMaxHealth(100.0f);
			Boss.resetMaxHealth();
			Boss.setCustomName(ChatColor.AQUA + "❤❤❤❤❤❤❤❤❤❤");
			Boss.setCustomNameVisible(true);
			Boss.setRemoveWhenFarAway(false);
			IDs.put(Boss.getUniqueId(), boss);
		}
	}
}
