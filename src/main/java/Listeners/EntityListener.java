/*
 * Drives player-facing game events: chat, login, join, respawn, death and damage. Each handler
 * fetches the player's AnniPlayer record from the plugin by name and branches on Vals.isRunning,
 * the record's team and state, and whether that team's nexus is destroyed. Join and respawn place
 * players in the lobby or at a random team spawn. Death sets the kill message and turns players of
 * a destroyed team into teamless DEAD players. Teleports and forced respawns run two ticks later
 * through the scheduler.
 */
package Listeners;

import Kits.CustomItem;
import Kits.Kit;
import Kits.KitsMain;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.PlayerState;

import Utils.Vals;
import Utils.sendChatEvent;
import Utils.tabColorTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class EntityListener implements Listener {
	
	private AnnihilationMain plugin;
	private KitsMain kits;
	
	/**
	 * Registration happens here, so constructing the listener is enough to activate all its
	 * handlers.
	 */
	public EntityListener(AnnihilationMain p) {
		plugin = p;
		plugin.getServer().getPluginManager().registerEvents(this, p);
		kits = plugin.getKits();
	}
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void ChatHandler(AsyncPlayerChatEvent event) {
		// The message is handed to a sendChatEvent task run on the plugin, and the event is
		// cancelled so the server's own chat broadcast is skipped.
		new sendChatEvent(
				event.getPlayer(), event.getMessage(), plugin
				).runTask(plugin);
		event.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void DenyJoinsCheck(PlayerLoginEvent event) {
		AnniPlayer p = plugin.getPlayer(event.getPlayer().getName());
		// Only names without a record are refused, so anyone who took part earlier can reconnect
		// even during a DenyJoins phase.
		if (p == null && Vals.isRunning && Vals.getCurrentPhase().DenyJoins)
			event.disallow(PlayerLoginEvent.Result.KICK_OTHER, "You are not allowed to join during this phase unless you have already been in the game.");
	}	
	
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void AnniPlayersInit(final PlayerJoinEvent event) {
		Player p = event.getPlayer();
		
		if (!p.isOp())
			p.setGameMode(GameMode.ADVENTURE);
		
		// An existing record keeps its team, kit and state across disconnects; only unknown names
		// start on team NONE.
		AnniPlayer anniPlayer = plugin.getPlayer(p.getName());
		if (anniPlayer == null) {
			anniPlayer = new AnniPlayer(p.getName(), AnniTeam.NONE);
			plugin.addPlayer(anniPlayer);
		}
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new tabColorTask(p, anniPlayer.getTeam().getColor()), 5L);
		
		plugin.Scores.setBoard(event.getPlayer());
		
		if (Vals.defaultClasses && anniPlayer.getState() == PlayerState.LOBBY)
			p.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		// Pre-game reset: clear() removes the map added above, so it is given again afterwards;
		// the return skips the in-game placement below.
		if (!Vals.isRunning) {
			p.setHealth(p.getMaxHealth());
			p.setFoodLevel(20);
			p.getInventory().clear();
			p.getInventory().setArmorContents(new ItemStack[4]);
			teleport(p, Vals.Lobby.toLocation());
			if (Vals.defaultClasses && anniPlayer.getState() == PlayerState.LOBBY)
				p.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
			p.updateInventory();
			plugin.countdownCheck();
			return;
		} else if (anniPlayer.getTeam() != AnniTeam.NONE && !anniPlayer.getTeam().getNexus().isDestroyed())
			plugin.sendPlayerToGame(p, anniPlayer);

		// A rejoining player with a live nexus was already sent to the game above, and is
		// teleported once more to a random spawn two ticks later.
		Location loc = null;
		if (anniPlayer.getTeam() == AnniTeam.NONE)
			loc = Vals.Lobby.toLocation();
		else if (anniPlayer.getState() == PlayerState.GAME) {
			// Killing a GAME player whose nexus fell while they were away lets the death and
			// respawn handlers turn them into a DEAD lobby player.
			if (anniPlayer.getTeam().getNexus().isDestroyed()) {
				p.setHealth(0.0D);
				return;
			}
			loc = anniPlayer.getTeam().getRandomSpawn();
		} else
			loc = Vals.Lobby.toLocation();
		
		teleport(event.getPlayer(), loc);
	}
	
	public void teleport(final Player p, final Location loc) {
        Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
            @Override
            public void run() {
                p.teleport(loc);
            }
        }, 2L);
    }

	/**
	 * HIGHEST runs last, so this respawn location overrides any set at lower priorities.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void respawnHandler(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		AnniPlayer p = plugin.getPlayer(player.getName());
		if (p == null)
			return;
		if (Vals.isRunning)
			if (p.getTeam() != AnniTeam.NONE)
				if (!p.getTeam().getNexus().isDestroyed()) {
					event.setRespawnLocation(p.getTeam().getRandomSpawn());
					kits.equiptKit(player);
				} else {
					event.setRespawnLocation(Vals.Lobby.toLocation());
					p.setState(PlayerState.DEAD);
				} 
			else {
				event.setRespawnLocation(Vals.Lobby.toLocation());
				if (Vals.defaultClasses && p.getState() == PlayerState.LOBBY)
					player.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
			}  
		else {
			event.setRespawnLocation(Vals.Lobby.toLocation());
			if (Vals.defaultClasses && p.getState() == PlayerState.LOBBY)
				player.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		} 
	}
	
	/**
	 * LOWEST runs before playerDeath, so a player of a destroyed team is already DEAD there and
	 * gets no forced respawn.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void DeathListener(PlayerDeathEvent event) {
		String message = "";
		Player player = event.getEntity();
		Player killer = player.getKiller();
		if (Vals.isRunning) {
			AnniPlayer p = plugin.getPlayer(player.getName());
			if (p != null) {
				if (killer != null) {
					AnniPlayer k = plugin.getPlayer(killer.getName());
					if (k != null && p.getTeam() != AnniTeam.NONE && k.getTeam() != AnniTeam.NONE) {
						message = p.getTeam().getColor() + player.getName() + "(" + p.getKit().toString() + ")" + ChatColor.GRAY + " was killed by " + k.getTeam().getColor() + killer.getName() + "(" + k.getKit().toString() + ")";
						if (k.getTeam().getNexus().isDestroyed()) {
							message += ChatColor.GRAY + " in remembrance of his team.";
						} else if (k.getTeam().getNexus().getLoc().distanceSquared(killer.getLocation()) <= 225.0D) {
							message += ChatColor.GRAY + " in defense of his nexus.";
						} 
					} 
				} 
				if (p.getTeam().getNexus().isDestroyed()) {
					p.setTeam(AnniTeam.NONE);
					p.setKit(Kit.NONE);
					p.setState(PlayerState.DEAD);
					new tabColorTask(event.getEntity(), ChatColor.BLACK).run();
				} 
			} 
		} 
		event.setDeathMessage(message);
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void playerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		// Each active effect is overwritten, because force is true, by one with zero duration and
		// amplifier.
		for (PotionEffect e : player.getActivePotionEffects())
			player.addPotionEffect(new PotionEffect(e.getType(), 0, 0), true);
		if (Vals.isRunning) {
			AnniPlayer p = plugin.getPlayer(player.getName());
			if (p != null && p.getTeam() != AnniTeam.NONE && p.getState() == PlayerState.GAME) {
				new BukkitRunnable() {
					@Override
					public void run() {
						try {
							// Builds the versioned Packet205ClientCommand by reflection and passes
							// it to the player's connection as if the client had sent it. The
							// version is the fourth segment of the CraftServer package name, split
							// after dots become commas.
							Object nmsPlayer = player.getClass().getMethod("getHandle").invoke(player);
						    Object packet = Class.forName("net.minecraft.server." + Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3] + ".Packet205ClientCommand").newInstance();
						    packet.getClass().getField("a").set(packet, 1);
						    Object con = nmsPlayer.getClass().getField("playerConnection").get(nmsPlayer);
						    con.getClass().getMethod("a", packet.getClass()).invoke(con, packet);
						} catch (Throwable e) {
					    	e.printStackTrace();
						}
					}
				}.runTaskLater(plugin, 2L);
			}
		} 
	}
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void PlayerBleedCheck(EntityDamageEvent e) {
		if (!e.getEntityType().equals(EntityType.PLAYER))
			return;
		if (!Vals.isRunning)
			return;
		Player player = (Player) e.getEntity();
		if (player.getGameMode() == GameMode.CREATIVE)
			return;
		AnniPlayer p = plugin.getPlayer(player.getName());
		if (p == null || p.getState() != PlayerState.GAME)
			return;
		// Fires on every uncancelled hit to an in-game, non-creative player, using effect data 152
		// and radius 10.
		player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, 152, 10);
	}

}
