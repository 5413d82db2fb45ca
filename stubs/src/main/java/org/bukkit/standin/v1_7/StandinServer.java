// Part of the stand-in Minecraft server (stubs/): the server behind the Bukkit API, not CraftBukkit.
package org.bukkit.standin.v1_7;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * A plain stand-in for a Minecraft 1.7 server: it loads the plug-in jars named on its command line, runs their commands,
 * events and tasks on one main thread, and takes the players' actions as console lines. Everything a person would see
 * or hear prints through print(line); every console line comes in through console(line).
 */
public class StandinServer implements Server, PluginManager, BukkitScheduler, ItemFactory, ScoreboardManager, CommandSender {
	private final File folder;
	private final PrintStream out;
	final StandinWorld world = new StandinWorld(this);
	private final Logger logger = Logger.getAnonymousLogger();
	private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "Server thread"));
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Registered> handlers = new CopyOnWriteArrayList<>();
	private final List<StandinPlayer> players = new CopyOnWriteArrayList<>();
	private final AtomicInteger entityIds = new AtomicInteger();
	private GameMode defaultGameMode = GameMode.ADVENTURE;
	private volatile boolean running = true;

	private record Registered(Listener listener, Method method, EventHandler handler, Plugin plugin) {}

	public static void main(String[] args) throws Exception {
		StandinServer server = new StandinServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		for (String jar : args)
			server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; server.running && (line = in.readLine()) != null;)
			server.console(line);
		if (server.running)
			server.console("stop");
		System.exit(0);
	}

	// A server whose plugins/ folder lies in the given working folder, and that prints on out.
	public StandinServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				print("[" + r.getLevel() + "] " + r.getMessage() + (r.getThrown() == null ? "" : ": " + r.getThrown()));
				if (r.getThrown() != null)
					r.getThrown().printStackTrace();
			}

			@Override
			public void flush() {}

			@Override
			public void close() {}
		});
		Bukkit.setServer(this);
	}

	// The one way out: everything that a person would see or hear.
	void print(String line) { out.println(line); }

	// Loads a plug-in jar (or a folder of classes) and enables it on the main thread.
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()) {
			// The plug-in's own classes come from its jar first, so that each server has fresh ones.
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c != null)
						return c;
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if (declared != null)
			for (Map.Entry<?, ?> e : declared.entrySet()) {
				Map<?, ?> about = (Map<?, ?>) e.getValue();
				commands.put(e.getKey().toString().toLowerCase(), new Command(about == null ? null : (String) about.get("usage"), plugin));
			}
		plugin.init(this, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(folder, "plugins/" + name), commands);
		plugins.put(name, plugin);
		main.submit(() -> {
			try {
				plugin.setEnabled(true);
			} catch (Throwable t) {
				logger.log(Level.SEVERE, "Error occurred while enabling " + name, t);
				disablePlugin(plugin);
			}
		}).get();
	}

	// The one way in: runs a console line on the main thread and returns once it has run.
	public void console(String line) throws Exception {
		String[] w = line.trim().split(" +");
		if (w[0].equals("wait")) {
			Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
			return;
		}
		if (running && !w[0].isEmpty())
			main.submit(() -> {
				try {
					run(line.trim(), w);
				} catch (Exception e) {
					print("Error: " + e);
				}
			}).get();
	}

	private void run(String line, String[] w) {
		switch (w[0]) {
		case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
		case "as" -> command(player(w[1]), rest(line, 2));
		case "chat" -> callEvent(new AsyncPlayerChatEvent(player(w[1]), rest(line, 2)));
		case "hold" -> player(w[1]).inventory.held = Integer.parseInt(w[2]);
		case "give" -> player(w[1]).inventory.addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1));
		case "tp" -> player(w[1]).teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
		case "drop" -> drop(player(w[1]));
		case "use" -> use(player(w[1]), w.length > 4 ? block(w, 2) : null);
		case "click" -> click(player(w[1]), Integer.parseInt(w[2]));
		case "break" -> {
			StandinWorld.StandinBlock b = block(w, 2);
			if (!callEvent(new BlockBreakEvent(b, player(w[1]))).isCancelled())
				b.setType(Material.AIR);
		}
		case "place" -> place(player(w[1]), block(w, 2), Material.valueOf(w[5].toUpperCase()), w.length > 6 ? rest(line, 6) : null);
		case "attack", "shoot" -> attack(player(w[1]), w[2], w.length > 3 ? Double.parseDouble(w[3]) : 1, w[0].equals("shoot"));
		case "wear" -> player(w[1]).inventory.wear();
		case "respawn" -> player(w[1]).respawn();
		case "inv" -> player(w[1]).show();
		case "block" -> print(block(w, 1).describe());
		case "entities" -> world.entities.values().forEach(e -> print("[entities] " + e.describe()));
		case "board" -> board();
		case "stop" -> stop();
		default -> command(this, line);
		}
	}

	private static String rest(String line, int words) { return line.split(" +", words + 1)[words]; }

	private StandinWorld.StandinBlock block(String[] w, int at) {
		return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	private StandinPlayer player(String name) {
		StandinPlayer p = getPlayer(name);
		if (p == null)
			throw new IllegalArgumentException("no player " + name);
		return p;
	}

	// A command typed by a player or at the console, as plugin.yml declares it.
	private void command(CommandSender sender, String line) {
		String[] w = line.split(" +");
		Command c = commands.get(w[0].toLowerCase());
		if (c == null)
			sender.sendMessage("Unknown command: " + w[0]);
		else if (!c.getPlugin().isEnabled())
			sender.sendMessage("Cannot run " + w[0] + ": " + c.getPlugin().getName() + " is disabled");
		else if (!c.getExecutor().onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length)) && c.getUsage() != null)
			sender.sendMessage(c.getUsage().replace("<command>", w[0]));
	}

	private void join(String name, boolean op) {
		StandinPlayer p = new StandinPlayer(this, name, op, spawn());
		p.setGameMode(defaultGameMode);
		PlayerLoginEvent login = callEvent(new PlayerLoginEvent(p));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print(name + " was refused: " + login.getKickMessage());
			return;
		}
		players.add(world.add(p));
		print(name + " joined the game");
		callEvent(new PlayerJoinEvent(p));
	}

	private void drop(StandinPlayer p) {
		ItemStack held = p.inventory.held();
		if (held == null)
			return;
		StandinEntity.Drop drop = new StandinEntity.Drop(this, p.getLocation(), held);
		if (!callEvent(new PlayerDropItemEvent(p, drop)).isCancelled()) {
			p.inventory.setHeld(null);
			world.add(drop);
		}
	}

	// A right-click with the held item, at the air or at a block; a chest opens.
	private void use(StandinPlayer p, StandinWorld.StandinBlock block) {
		PlayerInteractEvent e = callEvent(new PlayerInteractEvent(p, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.inventory.held(), block));
		if (!e.isCancelled() && block != null && block.getType() == Material.CHEST)
			p.openInventory(block.chest());
	}

	// A click in the open inventory; unless cancelled, the clicked stack moves into the player's inventory.
	private void click(StandinPlayer p, int slot) {
		if (p.open == null)
			throw new IllegalStateException(p.getName() + " has no inventory open");
		Inventory open = p.open;
		ItemStack item = open.getItem(slot);
		if (!callEvent(new InventoryClickEvent(p, open, slot)).isCancelled() && item != null) {
			open.setItem(slot, null);
			p.inventory.addItem(item);
		}
	}

	// A block placed by a player, undone when cancelled; lava and fire have events of their own.
	private void place(StandinPlayer p, StandinWorld.StandinBlock block, Material type, String lines) {
		if (type == Material.LAVA_BUCKET) {
			if (!callEvent(new PlayerBucketEmptyEvent(p, type)).isCancelled())
				block.setType(Material.LAVA);
			return;
		}
		if (type == Material.FIRE) {
			if (!callEvent(new BlockIgniteEvent(block, p)).isCancelled())
				block.setType(Material.FIRE);
			return;
		}
		BlockState before = block.getState();
		block.setType(type);
		if (lines != null) {
			Sign sign = block.getState();
			String[] l = lines.split("\\|");
			for (int i = 0; i < Math.min(4, l.length); i++)
				sign.setLine(i, l[i]);
			sign.update();
		}
		if (callEvent(new BlockPlaceEvent(block, p)).isCancelled())
			before.update(true);
	}

	// A hit by a player, or by an arrow that the player shot, on a player or an entity by id.
	private void attack(StandinPlayer by, String target, double damage, boolean shoot) {
		StandinLiving victim = target.matches("\\d+") ? (StandinLiving) world.entities.get(Integer.parseInt(target)) : player(target);
		Entity damager = shoot ? new StandinEntity.Shot(this, by) : by;
		EntityDamageByEntityEvent e = callEvent(new EntityDamageByEntityEvent(damager, victim, damage));
		if (!e.isCancelled())
			victim.damage(e.getDamage(), by);
	}

	// The scoreboards that the players see: each objective and its scores, each team and its players.
	private void board() {
		Set<Scoreboard> boards = new LinkedHashSet<>();
		for (StandinPlayer p : players)
			if (p.board != null)
				boards.add(p.board);
		for (Scoreboard b : boards) {
			for (Objective o : b.getObjectives()) {
				print("[board] " + o.getDisplaySlot() + " " + o.getDisplayName());
				o.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
						.forEach(s -> print("[board]   " + s.getKey() + ": " + s.getValue()));
			}
			for (Team t : b.getTeams()) {
				StringBuilder names = new StringBuilder();
				for (OfflinePlayer p : t.getPlayers())
					names.append(" ").append(p.getName());
				print("[board] team " + t.getPrefix() + t.getName() + ":" + names);
			}
		}
	}

	private void stop() {
		for (JavaPlugin p : plugins.values())
			disablePlugin(p);
		running = false;
		print("Server stopped");
		main.shutdownNow();
	}

	// How the console shows a stack.
	static String show(ItemStack s) {
		return s.getType() + (s.getDurability() != 0 ? ":" + s.getDurability() : "") + " x" + s.getAmount()
				+ (s.getItemMeta() == null ? "" : s.getItemMeta().toString()) + (s.getEnchantments().isEmpty() ? "" : " " + s.getEnchantments());
	}

	Location spawn() { return new Location(world, 0, 64, 0); }

	int nextEntityId() { return entityIds.incrementAndGet(); }

	// Events: each handler whose parameter is the event's class or a superclass of it, in priority order.
	public <T extends Event> T callEvent(T event) {
		// Bukkit's callEvent returns nothing, while this one hands the same event back so that
		// callers can read whether it was cancelled, and what it holds, in one step.
		for (Registered r : handlers)
			if (r.method.getParameterTypes()[0].isInstance(event) && !(r.handler.ignoreCancelled() && event.isCancelled()))
				try {
					r.method.invoke(r.listener, event);
				} catch (InvocationTargetException e) {
					logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + r.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		return event;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only methods declared by the listener's own class are found here, whereas Bukkit also
		// takes the public handler methods that the class inherits.
		for (Method m : listener.getClass().getDeclaredMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(new Registered(listener, m, h, plugin));
			}
		}
		handlers.sort(Comparator.comparing(r -> r.handler.priority()));
	}

	public void unregisterEvents(Listener listener) { handlers.removeIf(r -> r.listener == listener); }

	@Override
	public Plugin getPlugin(String name) { return plugins.get(name); }

	@Override
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		handlers.removeIf(r -> r.plugin == plugin);
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
		}
	}

	// Tasks: a task due in N ticks runs N * 50 ms later on the main thread, at least a tick later, unless its plug-in is disabled by then.
	private void later(Plugin plugin, Runnable task, long ticks) {
		try {
			main.schedule(() -> {
				try {
					if (plugin.isEnabled())
						task.run();
				} catch (Throwable t) {
					logger.log(Level.SEVERE, "A task of " + plugin.getName() + " failed", t);
				}
			}, Math.max(ticks, 1) * 50, TimeUnit.MILLISECONDS);
		} catch (RejectedExecutionException stopped) {
			// the server has stopped: the task never runs
		}
	}

	/**
	 * None of these returns anything. Bukkit's scheduleSyncDelayedTask gives a task id, and
	 * runTask and runTaskLater give a BukkitTask, either of which a plug-in can use to cancel the
	 * task.
	 */
	@Override
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task) { later(plugin, task, 0); }
	@Override
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { later(plugin, task, delay); }
	@Override
	public void runTask(Plugin plugin, Runnable task) { later(plugin, task, 0); }
	@Override
	public void runTaskLater(Plugin plugin, Runnable task, long delay) { later(plugin, task, delay); }

	@Override
	public Logger getLogger() { return logger; }
	@Override
	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }

	/**
	 * Only a whole name, in any case, is found here. Bukkit's getPlayer also matches an online
	 * player whose name starts with the given text: "ste" finds a player named Steve only there.
	 */
	@Override
	public StandinPlayer getPlayer(String name) {
		for (StandinPlayer p : players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player p = getPlayer(name);
		return p != null ? p : () -> name;
	}

	@Override
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	@Override
	public PluginManager getPluginManager() { return this; }
	@Override
	public BukkitScheduler getScheduler() { return this; }
	@Override
	public ItemFactory getItemFactory() { return this; }
	@Override
	public ScoreboardManager getScoreboardManager() { return this; }
	@Override
	public ItemMeta getItemMeta(Material type) { return type == Material.AIR ? null : new StandinMeta(); }
	@Override
	public Scoreboard getNewScoreboard() { return new Scoreboard(); }
	@Override
	public void setDefaultGameMode(GameMode mode) { defaultGameMode = mode; }
	/**
	 * Any size is taken here, and the owner is not kept. Bukkit throws IllegalArgumentException
	 * for a size that is not a multiple of 9, such as 10.
	 */
	@Override
	public Inventory createInventory(Player owner, int size, String title) { return new StandinInventory(size, title); }

	@Override
	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	// The console as a command sender: an op that reads what it is told.
	@Override
	public String getName() { return "CONSOLE"; }
	@Override
	public void sendMessage(String message) { print(message); }
	@Override
	public boolean isOp() { return true; }
	@Override
	public boolean hasPermission(String permission) { return true; }
}
