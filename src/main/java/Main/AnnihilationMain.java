/*
 * Plugin entry point that owns the game's lifecycle. It keeps AnniPlayer records by player name
 * and Nexus objects keyed by block coordinates "x y z", shared with the listeners through
 * getPlayer and getNexus. onEnable builds the config, scoreboard, kits, commands and listeners and
 * resets online players. countdownCheck starts a countdown in ten-second steps that ends in
 * startGame, which calls prepMap and sends team players in. checkGameOver schedules stopGame,
 * which resets players, nexuses and phases for the next round. Delayed work waits on an executor
 * thread, then moves to the main thread through the Bukkit scheduler.
 */
package Main;

import Bosses.BossesMain;

import Commands.CommandAnni;
import Commands.SoundTest;
import Commands.TeamCommand;

import Kits.CustomItem;
import Kits.Kit;
import Kits.KitsMain;

import Listeners.BlocksListener;
import Listeners.BossListeners;
import Listeners.EntityListener;
import Listeners.KitListeners;
import Listeners.LobbyListeners;
import Listeners.SoulboundListeners;
import Listeners.UtilListeners;

import Misc.EnderFurnaceMain;
import Misc.ScoreBoardMain;
import Misc.ShopsMain;

import Utils.Loc;
import Utils.Vals;
import Utils.tabColorTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class AnnihilationMain extends JavaPlugin {

	private HashMap<String, Nexus> Nexuses;
	private HashMap<String, AnniPlayer> Players;
	public KitsMain kits;
	public BossesMain bosses;
	public ConfigsMain config;
	
	public ScheduledExecutorService timedAsyncHandlers;
	
	public ScoreBoardMain Scores;
	
	/**
	 * Set when a countdown starts and cleared only by stopGame, so countdownCheck starts at most
	 * one countdown per round.
	 */
	private boolean counting = false;
	
	/**
	 * Per-round listeners; prepMap unregisters the previous set before creating new ones, so
	 * handlers do not pile up across rounds.
	 */
	private Listener[] gameListeners = {};
	
	@Override
	public void onEnable() {
		Bukkit.setDefaultGameMode(GameMode.CREATIVE);
		
		Nexuses = new HashMap<String, Nexus>();
		Players = new HashMap<String, AnniPlayer>();
		
		timedAsyncHandlers = Executors.newScheduledThreadPool(2);
		
		config = new ConfigsMain();
		
		Bukkit.getLogger().info("Annihilation Plugin " + (Vals.canRun ? "CAN" : "CANNOT") + " Run on Startup!");
		
		if (Vals.canRun)
			config.getMainWorld().setGameRuleValue("doMobSpawning", "false");

		Scores = new ScoreBoardMain(this, config.getSignLocs());
		
		kits = new KitsMain(this);

		// Constructed only for their side effects and no references are kept, as with
		// EntityListener, whose constructor registers itself.
		new CommandAnni(this);
		new TeamCommand(this);
		new SoundTest(this);
		new EntityListener(this);
		new UtilListeners(this);
		new SoulboundListeners(this);
		new KitListeners(this);
		new LobbyListeners(this);
		new ShopsMain(this);
		
		// Players online at enable time, as after a reload, fire no join event, so they get fresh
		// records and the lobby reset here.
		for (Player all : getServer().getOnlinePlayers()) {
			AnniPlayer p = new AnniPlayer(all.getName(), AnniTeam.NONE);
			addPlayer(p);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(all, p.getTeam().getColor()));
			all.sendMessage(ChatColor.DARK_PURPLE + "The game has been reset!");
			all.sendMessage(ChatColor.DARK_PURPLE + "Teleported to Lobby!");
			all.teleport(Vals.Lobby.toLocation());
			
			if (!all.isOp())
				all.setGameMode(GameMode.ADVENTURE);
			
			all.getInventory().clear();
			all.getInventory().setArmorContents(new ItemStack[4]);
			if (Vals.defaultClasses)
				all.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		}
		kits.setOptions();
		
		getLogger().info("Enabled " + getDescription().getName() + " v" + getDescription().getVersion());
	}
	
	@Override
	public void onDisable() {
		timedAsyncHandlers.shutdownNow();
		Scores.clear();
		Vals.wipe();
		getLogger().info("Disabled " + getDescription().getName() + " v" + getDescription().getVersion());
	}
	
	public void prepMap() {
		config.getMainWorld().setGameRuleValue("doMobSpawning", "false");
		
		for (Nexus n : config.getNexuses()) {
			// Same key format as stopGame uses: a nexus at 10, 64, -3 is stored as "10 64 -3".
			String key = n.getLoc().getBlockX() + " " + n.getLoc().getBlockY() + " " + n.getLoc().getBlockZ();
			Nexuses.put(key, n);
			n.getTeam().addNexus(n);
		}
		
		Vals.phasesInit(config.getPhases(), config.getDiamonds());
		
		bosses = new BossesMain(this, config.getBossLocs(), config.getChestLocs());
		
		for (Listener l : gameListeners)
			HandlerList.unregisterAll(l);
		gameListeners = new Listener[] {
			new BossListeners(this, bosses),
			new BlocksListener(this, config.getRegeneratingBlocks()),
			new EnderFurnaceMain(this, config.getEnderFurnaces()) };
	}
	
	public void countdownCheck() {
		if (!counting && Vals.canRun) {
			if (Bukkit.getOnlinePlayers().length >= Vals.PeopleTillCountdown) {
				counting = true;
				countDown(120);
			}
		}
	}
	
	/**
	 * Recurses in ten-second steps: 120 announces 120, then 110 down to 10, and at 0 starts the
	 * game, two minutes after the first call. The wait runs on the executor, and each next step is
	 * handed back to the main server thread through scheduleSyncDelayedTask, with the plugin
	 * looked up by name.
	 */
	private void countDown(final int time) {
		if (time <= 0) {
			Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "The Game has Begun!");
			startGame();
			return;
		}
		Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "The Game will Begin in " + time + " Seconds!");
		timedAsyncHandlers.schedule(new Runnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"), new Runnable() {
					@Override
					public void run() {
						countDown(time - 10);
					}
				});
			}
		}, 10, TimeUnit.SECONDS);
	}
	
	public Collection<AnniPlayer> getPlayers() {
		return Players.values();
	}
	
	public void addPlayer(AnniPlayer player) {
		Players.put(player.getName(), player);
	}
	
	public Nexus getNexus(String key) {
		return Nexuses.get(key);
	}
	
	public AnniPlayer getPlayer(String name) {
		return Players.get(name);
	}
	
	public void startGame() {
		if (Vals.isRunning || !Vals.canRun)
			return;
		
		prepMap();
		
		Scores.setupBoard();
		Vals.isRunning = true;
		for (Nexus n : Nexuses.values()) {
			n.getLoc().getWorld().getBlockAt(n.getLoc()).setType(n.getType());
		}
		
		for (Player player : Bukkit.getOnlinePlayers()) {
			// Players without a record or a team are skipped inside sendPlayerToGame and stay in
			// the lobby.
			sendPlayerToGame(player, getPlayer(player.getName()));
		}
		// The phase timer starts after the configured delay, in milliseconds.
		timedAsyncHandlers.schedule(new PhaseTimer(this), config.getPhaseTimer(), TimeUnit.MILLISECONDS);
		Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Progress" + ChatColor.GRAY + " ]==========");
		Bukkit.broadcastMessage(ChatColor.GRAY + "Phase " + Vals.getCurrentPhase().Phase + " has started");
		String message = Vals.getCurrentPhase().Message;
		if (message != null && !message.equalsIgnoreCase(""))
			Bukkit.broadcastMessage(ChatColor.GRAY + message);
		Bukkit.broadcastMessage(ChatColor.GRAY + "==============================");	
	}

	public void sendPlayerToGame(Player player, AnniPlayer p) {
		// Only team players enter; inventory, armor, health and food are reset before the spawn
		// teleport and the kit.
		if (p == null || p.getTeam() == AnniTeam.NONE)
			return;
		p.setState(PlayerState.GAME);
		player.getInventory().clear();
		player.getInventory().setArmorContents(new ItemStack[4]);
		player.setHealth(player.getMaxHealth());
		player.setFoodLevel(20);
		player.setGameMode(GameMode.ADVENTURE);
		player.teleport(p.getTeam().getRandomSpawn());
		kits.equiptKit(player);
		player.setCompassTarget(p.getTeam().getNexus().getLoc());
	}
		
	public void stopGame() {
		Scores.clear();
		Vals.isRunning = false;
		counting = false;
		for (Player all : getServer().getOnlinePlayers()) {
			AnniPlayer p = getPlayer(all.getName());
			// Assumes every online player has a record, which join and onEnable create; the team
			// is set to NONE before the tab color task, so the task gets NONE's white.
			p.setState(PlayerState.LOBBY);
			p.setTeam(AnniTeam.NONE);
			p.setKit(Kit.NONE);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(all, p.getTeam().getColor()));
			all.sendMessage(ChatColor.DARK_PURPLE + "The game has stopped!");
			all.sendMessage(ChatColor.DARK_PURPLE + "Teleported to Lobby!");
			all.teleport(Vals.Lobby.toLocation());
			
			if (!all.isOp())
				all.setGameMode(GameMode.ADVENTURE);
			
			all.getInventory().clear();
			all.getInventory().setArmorContents(new ItemStack[4]);
			if (Vals.defaultClasses)
				all.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		}
		
		// shutdownNow drops pending phase timers and countdown steps; a fresh pool is needed
		// because a shut-down executor accepts no new tasks.
		timedAsyncHandlers.shutdownNow();
		timedAsyncHandlers = Executors.newScheduledThreadPool(5);
		
		Vals.wipe();
		// Nexus health is reset and each nexus is re-registered with its team, then phases and the
		// lobby location are reloaded from config for the next round.
		for (Nexus n : config.getNexuses()) {
			String key = n.getLoc().getBlockX() + " " + n.getLoc().getBlockY() + " " + n.getLoc().getBlockZ();
			n.resetHealth();
			Nexuses.put(key, n);
			n.getTeam().addNexus(n);
		}
		
		Vals.phasesInit(config.getPhases(), config.getDiamonds());
		
		Vals.Lobby = new Loc(config.getLobbyLocation());
	}
	
	public KitsMain getKits() {
		return this.kits;
	}

	public void attemptJoin(AnniTeam team, AnniPlayer p) {
		if (p == null)
			return;
		Player player = Bukkit.getPlayer(p.getName());
		if (player == null)
			return;
		if (p.getTeam() == AnniTeam.NONE) {
			// Check if they are already dead
			if (p.getState() == PlayerState.DEAD) {
				player.sendMessage(ChatColor.RED + "Your team is already dead, you cannot join another.");
				return;
			}
			// Check to see if the Team's Nexus is destroyed or not
			if (team.getNexus() != null && team.getNexus().isDestroyed()) {
				player.sendMessage(ChatColor.RED + "You Cannot Join a Team Whose Nexus is Destroyed!");
				return;
			}
			int x = Scores.getPlayerCount(team.toString());
			Integer[] counts = Scores.teamCounts();
			// Balance rule against the first teamCounts entry: with counts[0] = 3, a team of 4 is
			// accepted (4 + 1 − 3 = 2), but a team of 5 is refused (5 + 1 − 3 = 3).
			if (x + 1 - counts[0] > 2) {
				player.sendMessage(ChatColor.RED + "This team is currently full!");
				return;
			}
			p.setTeam(team);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(player, team.getColor()));
			Scores.addPlayer(team, player);
			player.sendMessage("You have joined " + team.getColor() + team.toString() + " Team");
			// Joining mid-game sends the player straight to a spawn with a kit.
			if (Vals.isRunning)
				sendPlayerToGame(player, p);
		}
		else {
			player.sendMessage(ChatColor.RED + "You Already Have a Team!");
		}
	}
	
	public void checkGameOver() {
		// x counts destroyed nexuses, and t ends as the team of the last intact one seen; with
		// four nexuses, three destroyed leaves exactly that survivor as the winner.
		int x = 0;
		AnniTeam t = null;
		for (Nexus n : Nexuses.values()) {
			if (n.isDestroyed()) {
				x += 1;
			} else {
				t = n.getTeam();
			}
		}
		if (x >= 3 && t != null) {
			Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Progress" + ChatColor.GRAY + " ]==========");
			Bukkit.broadcastMessage(ChatColor.GRAY + "The Game has Ended!");
			Bukkit.broadcastMessage(t.getColor() + t.toString() + " Team " + ChatColor.GRAY + "has won!");
			Bukkit.broadcastMessage(ChatColor.GRAY + "==============================");
			Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "The Server will be Restarting in 30 Seconds!");
			// After 30 seconds, stopGame runs on the main thread and resets the round.
			timedAsyncHandlers.schedule(new Runnable() {
				@Override
				public void run() {
					Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"), new Runnable() {
						@Override
						public void run() {
							stopGame();
						}
					});

				}
			}, 30, TimeUnit.SECONDS);
		}
		
	}
}
