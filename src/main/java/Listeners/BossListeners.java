/*
 * Applies the bonuses of legendary gold armour and legendary held items when one player damages
 * another, passes boss deaths to the boss manager, and redraws heart-bar names on damaged
 * entities. An item counts as legendary when its lore holds a gold "Legendary Item" line, and its
 * power is read from the last word of its display name through LegendaryType.getValue. Each
 * instance registers itself in the constructor, so every construction adds another full set of
 * these handlers.
 */
package Listeners;

import Bosses.BossesMain;
import Bosses.LegendaryType;

import Main.AnniPlayer;
import Main.AnnihilationMain;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BossListeners implements Listener {

  private AnnihilationMain plugin;
  /**
   * Looked up by entity UUID to tell bosses apart and told when one dies.
   */
  BossesMain bosses;
  
  /**
   * One generator shared by every chance roll below.
   */
  Random rand;

  public BossListeners(AnnihilationMain plugin, BossesMain bosses) {
    this.bosses = bosses;
    this.plugin = plugin;
    this.rand = new Random();
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }
  
  /**
   * Runs at MONITOR without ignoreCancelled, so it also adjusts damage on events that were
   * cancelled.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void ArmorHandler(EntityDamageByEntityEvent event){
	  Entity e = event.getDamager();
	  Entity ent = event.getEntity();
	  // An arrow fired by a player is treated as that player's hit, so ranged hits take part in
	  // the armour checks.
	  if (e instanceof Arrow && ((Arrow) e).getShooter() instanceof Player)
		  e = ((Arrow) e).getShooter();
	  
	  if (e.getType() != EntityType.PLAYER || ent.getType() != EntityType.PLAYER) {
	      return;
	    }

	    Player damager = (Player) e;
	    Player player = (Player) ent;
	    
	    for(ItemStack armorPiece : damager.getInventory().getArmorContents()){
	    	switch(armorPiece.getType()){
	    	case GOLD_HELMET:
	    	case GOLD_CHESTPLATE:
	    	case GOLD_LEGGINGS:
	    	case GOLD_BOOTS:
	    		if(isLegendary(armorPiece)){
	    			// The greedy pattern removes everything up to the last space, so "Golden
	    			// LEGION" becomes "LEGION"; unlike SwordStuff, the word is not upper-cased.
	    			switch(LegendaryType.getValue(getLegendaryTitle(armorPiece).replaceAll(".* ", ""))){
	    			case LEGION:
	    				// Checks the event's own damager, because e now holds the shooter; LEGION
	    				// only boosts arrows, by 1 or 2.
	    				if(event.getDamager() instanceof Arrow)
	    					event.setDamage(event.getDamage()+(rand.nextInt(2)+1));
	    				break;
	    			default:break;
	    			}
	    		}
	    		break;
	    	default:break;
	    	}
	    }
	    
	    for(ItemStack armorPiece : player.getInventory().getArmorContents()){
	    	switch(armorPiece.getType()){
	    	case GOLD_HELMET:
	    	case GOLD_CHESTPLATE:
	    	case GOLD_LEGGINGS:
	    	case GOLD_BOOTS:
	    		if(isLegendary(armorPiece)){
	    			switch(LegendaryType.getValue(getLegendaryTitle(armorPiece).replaceAll(".* ", ""))){
	    			case WARRIOR:
	    				// Applied once per WARRIOR piece, so a hit of 6 against two such pieces
	    				// drops to 4.
	    				event.setDamage(event.getDamage()-1.0D);
	    				break;
	    			default:break;
	    			}
	    		}
	    		break;
	    	default:break;
	    	}
	    }
  }

  /**
   * Takes only direct player hits, with no arrow handling, and skips cancelled events.
   */
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void SwordStuff(EntityDamageByEntityEvent event) {
    Entity e = event.getDamager();
    Entity ent = event.getEntity();

    if (e.getType() != EntityType.PLAYER || ent.getType() != EntityType.PLAYER) {
      return;
    }

    Player damager = (Player) e;
    Player player = (Player) ent;

    ItemStack i = damager.getItemInHand();

    if (isLegendary(i)) {
      String title = getLegendaryTitle(i);
      String[] words = title.split(" ");
      // For example "Blade of venom" yields "VENOM".
      String typeName = words[words.length - 1].toUpperCase();
      LegendaryType type = LegendaryType.getValue(typeName);
      Bukkit.getLogger().info(type.name());
      switch (type) {
      case BRUTE_FORCE:
        // A 1 in 20 roll; 200 ticks is ten seconds of fire.
        if (rand.nextInt(20) == 7) {
          Bukkit.getLogger().info("0");
          event.getEntity().setFireTicks(200);
        }
        break;
      case BLOODLUST:
        if (rand.nextInt(4) == 2) {
          Bukkit.getLogger().info("1");
          // Moves 2 health from victim to damager, clamped to 0 and to max health: a victim at 1.0
          // drops to 0.0, and a damager at 19 of 20 rises to 20.
          player.setHealth(player.getHealth() - 2.0 >= 0.0 ? player.getHealth() - 2.0 : 0.0);
          damager.setHealth(damager.getHealth() + 2.0 <= damager.getMaxHealth() ? damager.getHealth() + 2.0 : damager.getMaxHealth());
        }
        break;
      case DECAY:
        if (rand.nextBoolean()) {
          Bukkit.getLogger().info("2");
          player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
        }
        break;
      case EMBERS:
        // A 1 in 15 roll that ignites every player within 10 blocks on each axis whose team
        // differs from the damager's, then the victim, for 140 ticks each.
        if (rand.nextInt(15) == 6) {
          Bukkit.getLogger().info("3");
          AnniPlayer anniDamager = this.plugin.getPlayer(damager.getName());
          AnniPlayer anniTarget;
          for (Entity nearby : damager.getNearbyEntities(10.0, 10.0, 10.0)) {
            if (nearby.getType() == EntityType.PLAYER) {
              anniTarget = plugin.getPlayer(((Player) nearby).getName());
              // Players with no game record are skipped.
              if (anniTarget != null && anniTarget.getTeam() != anniDamager.getTeam()) {
                nearby.setFireTicks(140);
              }
            }
          }
          player.setFireTicks(140);
        }
        break;
      case VENOM:
        if (rand.nextBoolean()) {
          Bukkit.getLogger().info("4");
          // Amplifier 1 means level II poison, for three seconds.
          player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 60, 1));
        }
        break;
      case CONFUSION:
        if (rand.nextInt(4) == 2) {
          Bukkit.getLogger().info("5");
          // Both effects last 100 ticks, or five seconds.
          player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 4));
          player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
        }
        break;
      case SICKNESS:
        // Hits on one roll in four.
        if (rand.nextInt(4) == 3) {
          Bukkit.getLogger().info("6");
          player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 4));
          player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 200, 4));
        }
        break;
		default:break;
      }
    }
  }

  /**
   * Yields null when the item has no meta or no custom name.
   */
  private String getLegendaryTitle(ItemStack item) {
    String value = null;
    ItemMeta meta = item.getItemMeta();
    if (meta != null) {
      if (meta.hasDisplayName()) {
        value = meta.getDisplayName();
      }
    }
    return value;
  }


  /**
   * Returns true if the item's lore contains the legendary marker line,
   * false if not or the item has no meta.
   * 
   * @param item
   * @return
   */
  private boolean isLegendary(ItemStack item) {
    ItemMeta meta = item.getItemMeta();
    if (meta == null) {
      return false;
    }
    // The lore line must match exactly, colour code included.
    return meta.hasLore() && meta.getLore().contains(ChatColor.GOLD + "Legendary Item");
  }

  

/*
 * Boss handling
 */

  
  @EventHandler(priority = EventPriority.NORMAL)
  public void BossDeath(EntityDeathEvent event) {
	  if (event.getEntity() instanceof LivingEntity) {
		  
		  LivingEntity e = event.getEntity();
		  // A null name means the entity is not a tracked boss.
		  String name = bosses.getBoss(e.getUniqueId());
		  
		  if (name != null)
			  bosses.bossDeath(name, e.getKiller());
	  }
	  
  }
  
  
  /**
   * Acts only on entities whose name already holds a heart, redrawing one heart per 10 health left
   * after this hit.
   */
  @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
  public void BossNameHandler(EntityDamageEvent event) {
	  ChatColor aqua = ChatColor.AQUA;
	  if (event.getEntity() instanceof LivingEntity) {
		  LivingEntity e = (LivingEntity) event.getEntity();
		  
		  if (e != null && e.getCustomName() != null && e.getCustomName().contains("❤")) {
			  // Uses the raw event damage, and the cast truncates toward zero.
			  int health = (int) (e.getHealth() - event.getDamage());
			  // For 45 health and 7 damage, 38 / 10 is 3, giving three hearts. Below 20 one heart
			  // is shown; results of 110 or more, or of -10 and below, leave the name unchanged.
			  switch (health / 10) {
				case 0:
				case 1:
					e.setCustomName(aqua +  "❤");
					break;
				case 2:
					e.setCustomName(aqua +  "❤❤");
					break;
				case 3:
					e.setCustomName(aqua + "❤❤❤");
					break;
				case 4:
					e.setCustomName(aqua + "❤❤❤❤");
					break;
				case 5:
					e.setCustomName(aqua + "❤❤❤❤❤");
					break;
				case 6:
					e.setCustomName(aqua + "❤❤❤❤❤❤");
					break;
				case 7:
					e.setCustomName(aqua + "❤❤❤❤❤❤❤");
					break;
				case 8:
					e.setCustomName(aqua + "❤❤❤❤❤❤❤❤");
					break;
				case 9:
					e.setCustomName(aqua + "❤❤❤❤❤❤❤❤❤");
					break;
				case 10:
					e.setCustomName(aqua + "❤❤❤❤❤❤❤❤❤❤");
					break;
				default:break;
			  }
		  }
	  }
  }
  
  
}
