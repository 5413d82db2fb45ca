/*
 * Loads the plugin's config.yml and the map file it names, then parses that map file into teams,
 * nexuses, regenerating blocks, phases, diamond spawns, bosses and signs, which the getters
 * expose. The constructor creates the data folder and, on first run, writes a default config.yml
 * and copies a bundled example map file before calling loadMapConfig. loadMapConfig calls
 * loadValues, which runs each loader in a fixed order. Parse failures go through
 * delayedConfigWarning, which clears Vals.canRun. Loading also changes world blocks at furnace,
 * nexus, diamond and boss-chest positions.
 */
package Main;

import Utils.Loc;
import Utils.Phase;
import Utils.RegeneratingBlock;
import Utils.SafeWorld;
import Utils.Vals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigsMain {
	
	/**
	 * Resolved when the object is built, so a plugin named Annihilation must already be
	 * registered; every config path below is built from its data folder.
	 */
	private final String path = Bukkit.getPluginManager().getPlugin("Annihilation").getDataFolder().getAbsolutePath();
	/**
	 * config holds the map file and stays null until a map file is found, so getLobbyLocation,
	 * setLobbyLocation and saveMapConfig need a successful load first.
	 */
	private YamlConfiguration config = null,
							  MainConfig;
	/**
	 * file first names the data folder itself and is reassigned to config.yml by the constructor,
	 * after which loadMapConfig and saveMainConfig use it.
	 */
	private File mapLoc,
				 file = new File(path);
	private ArrayList<Nexus> nexuses;
	private ArrayList<RegeneratingBlock> regeneratingBlocks;
	private TreeMap<Integer, Phase> phases;
	/**
	 * Milliseconds between phases, computed in loadMain; it keeps its previous value (0 at first)
	 * if the time settings fail to parse.
	 */
	private long PhaseTimer;
	private ArrayList<Loc> diamonds,
						   furnaces;
	private HashMap<String, Loc> bosslocs,
								 chestlocs;
	private HashMap<AnniTeam, ArrayList<Loc>> signs;
	private SafeWorld mainworld;
	
	/**
	 * copyDefaults writes MapConfigName into the file only where it is absent, then the file is
	 * saved.
	 */
	private void mainDefaults(){
		MainConfig.addDefault("MapConfigName", "ExampleMapConfig");
		MainConfig.options().copyDefaults(true);
		saveMainConfig();
	}
	
	/**
	 * Only a missing config.yml triggers writing the defaults and copying the example; an
	 * IOException is printed and loading still goes on.
	 */
	public ConfigsMain(){
		if (!file.exists()){
			file.mkdirs();
		}
		file = new File(path + "/config.yml");
		if (!file.exists()){
			try {
				file.createNewFile();
				MainConfig = YamlConfiguration.loadConfiguration(file);
				mainDefaults();
				if (!(new File(path + "/ExampleMapConfig.yml")).exists()){
					// The example is read from the plugin jar and copied only when no file of that
					// name exists, so an edited example is kept.
					InputStream in = Bukkit.getPluginManager().getPlugin("Annihilation").getClass().getResourceAsStream("/ExampleMapConfig.yml");
					if (in != null){
						Vals.copyFile(in, new File(path + "/ExampleMapConfig.yml"));
						Bukkit.getLogger().info("Plugin loaded for the first time. Copying over example map config.");
						in.close();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		loadMapConfig();
	}
	
	
	
	/**
	 * config.yml is reread on every call, so changing MapConfigName and calling again switches
	 * maps; a name of ExampleMapConfig loads ExampleMapConfig.yml from the data folder. A missing
	 * map file clears Vals.canRun and leaves every parsed field as it was.
	 */
	public void loadMapConfig(){
		MainConfig = YamlConfiguration.loadConfiguration(file);
		String maplocation = MainConfig.getString("MapConfigName");
		mapLoc = new File(path + "/" + maplocation + ".yml");
		if (mapLoc.exists()){
			config = YamlConfiguration.loadConfiguration(mapLoc);
			loadValues();
		} else Vals.canRun = false;
	}
	
    public void saveMainConfig() {
        try {
            MainConfig.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void saveMapConfig() {
        try {
            config.save(mapLoc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @return The Main World of the map.
     */
    public World getMainWorld(){
    	return mainworld.toWorld();
    }
    
    /**
     * @return List of all nexus objects
     */
    public ArrayList<Nexus> getNexuses(){
    	return nexuses;
    }
    
    /**
     * @return A map that associates each team 
     * with the list of its sign locs.
     */
    public HashMap<AnniTeam, ArrayList<Loc>> getSignLocs(){
    	return signs;
    }
    
    /**
     * @return ArrayList containing the regenerating blocks
     */
    public ArrayList<RegeneratingBlock> getRegeneratingBlocks(){
    	return regeneratingBlocks;
    }
    
    /**
     * @return TreeMap containing phases.
     */
    public TreeMap<Integer, Phase> getPhases(){
    	return phases;
    }
    
    /**
     * @return The time between phases.
     */
    public long getPhaseTimer(){
    	return PhaseTimer;
    }
    
    /**
     * @return ArrayList containing Loc objects 
     * that are possible diamond spawn locations.
     */
    public ArrayList<Loc> getDiamonds(){
    	return diamonds;
    }
    
    /**
     * @return ArrayList containing Loc objects that are
     * furnace locations for teams.
     */
    public ArrayList<Loc> getEnderFurnaces(){
    	return furnaces;
    }
    
    /**
     * Get locations of the Bosses.
     * @return Hash map that links a name to a location
     */
    public HashMap<String, Loc> getBossLocs(){
    	return bosslocs;
    }
    
    /**
     * Get the chest location that the boss reward spawns at.
     * @return HashMap with Loc values associated with keys
     */
    public HashMap<String, Loc> getChestLocs(){
    	return chestlocs;
    }
    
    public Location getLobbyLocation(){
    	// Reads with decimals, yaw and pitch; a missing LobbyLocation section makes retrieveLoc
    	// throw.
    	return retrieveLoc(config.getConfigurationSection("LobbyLocation"), true);
    }
    
    /**
     * Writes the section with decimals, yaw and pitch and saves the map file at once, so the
     * change survives a restart.
     */
    public void setLobbyLocation(Location loc){
    	ConfigurationSection lobby = config.getConfigurationSection("LobbyLocation");
    	if (lobby == null) lobby = config.createSection("LobbyLocation");
    	createLocation(lobby, loc, true);
    	saveMapConfig();
    }
    
    /**
     * Every collection is replaced before parsing, so a reload drops the lists and maps built from
     * the previous map. Teams load first and the lobby last, and the lobby is read only if no
     * earlier loader has cleared Vals.canRun.
     */
    private void loadValues(){
    	nexuses = new ArrayList<Nexus>();
		regeneratingBlocks = new ArrayList<RegeneratingBlock>();
		phases = new TreeMap<Integer, Phase>();
		diamonds = new ArrayList<Loc>();
		furnaces = new ArrayList<Loc>();
		bosslocs = new HashMap<String, Loc>();
		chestlocs = new HashMap<String, Loc>();
		signs = new HashMap<AnniTeam, ArrayList<Loc>>();
    	loadTeams();
    	loadRegeners();
    	loadMain();
    	loadBosses();
    	loadSigns();
    	try{
    		if (Vals.canRun)
    			Vals.Lobby = new Loc(getLobbyLocation());
    	} catch (Exception e){
    		new delayedConfigWarning("Lobby").set();
    	}
    }
    
    /**
     * Each boss key holds Location and ChestLocation sections read as block coordinates; both are
     * stored under the same key, linking a boss to its reward chest. The first failing entry ends
     * the loop with a Bosses warning, keeping the entries already added.
     */
    private void loadBosses(){
    	try{
    		ConfigurationSection sec = config.getConfigurationSection("Bosses");
    		if (sec == null) sec = config.createSection("Bosses");
    		for (String key : sec.getKeys(false)){
    			ConfigurationSection x = sec.getConfigurationSection(key);
    			if (x != null){
    				Loc loc = new Loc(retrieveLoc(x.getConfigurationSection("Location"), false));
    				Location chest = retrieveLoc(x.getConfigurationSection("ChestLocation"), false);
    				// Clears the chest spot to air at load time.
    				chest.getWorld().getBlockAt(chest).setType(Material.AIR);
    				bosslocs.put(key, loc);
    				chestlocs.put(key, new Loc(chest));
    			}
    		}
    	} catch (Exception e){
    		new delayedConfigWarning("Bosses").set();
    	}
    }
    
    private void loadSigns(){
    	try{
    		// This local shadows the field, so storing needs this.signs.
    		ConfigurationSection signs = config.getConfigurationSection("Signs");
    		if (signs == null) signs = config.createSection("Signs");
    		for (String key : signs.getKeys(false)){
    		ArrayList<Loc> locs = new ArrayList<Loc>();
    		// The key is upper-cased before valueOf, so team names are case-insensitive in the
    		// file; an unknown name throws and ends the loop with a Signs warning.
    		AnniTeam t = AnniTeam.valueOf(key.toUpperCase());
    		ConfigurationSection sign = signs.getConfigurationSection(key);
    		if (sign == null)
    			sign = signs.createSection(key);
    		for (String key2 : sign.getKeys(false)){
    		Location loc = retrieveLoc(sign.getConfigurationSection(key2), false);
    			locs.add(new Loc(loc));
    		}
    			this.signs.put(t, locs);
    		}
    	} catch (Exception e){
    		new delayedConfigWarning("Signs").set();
    	}
    }
    
	/**
	 * Each setting has its own try, so one bad value still lets the later ones load, though any
	 * warning clears Vals.canRun.
	 */
	private void loadMain() {
		try {
			Vals.PeopleTillCountdown = config.getInt("PeopleUntilCountdownBegins");
		} catch (Exception e){
			new delayedConfigWarning("PeopleUntilCountdownBegins").set();
		}
		try {
			Vals.defaultClasses = config.getBoolean("UseDefaultClasses");
		} catch (Exception e){
			new delayedConfigWarning("UseDefaultClasses").set();
		}
		try {
			Vals.defaultArmor = config.getBoolean("UseDefaultArmor");
		} catch (Exception e){
			new delayedConfigWarning("UseDefaultArmor").set();
		}
		try {
			mainworld = new SafeWorld(config.getString("MainWorld"));
		} catch (Exception e){
			new delayedConfigWarning("MainWorld").set();
		}
		try {
		ConfigurationSection sec = config.getConfigurationSection("Phases");
		if (sec == null) sec = config.createSection("Phases");
		TreeMap<Integer, Phase> x = new TreeMap<Integer, Phase>();
		// The map key comes from each entry's Number, not its section name, so two entries with
		// the same Number keep only the later one; the TreeMap keeps phases in numeric order.
		for (String key : sec.getKeys(false)){
			ConfigurationSection l = sec.getConfigurationSection(key);
			if (l == null)
				sec.createSection(key);
			String message = l.getString("Message");
			boolean Diamonds = l.getBoolean("DiamondsSpawn");
			boolean invincible = l.getBoolean("InvincibleNexuses");
			boolean bosses = l.getBoolean("BossesSpawn");
			boolean denyjoins = l.getBoolean("DenyJoins");
			// An empty or missing Message becomes null.
			Phase phase = new Phase(l.getInt("Number"), l.getInt("Multiplier"), (message == null || message.equals("")) ? null : message, Diamonds, invincible,
									bosses, denyjoins);
			x.put(phase.Phase, phase);
		}
		// Assigned only after every entry has parsed, so a failure leaves the empty map from
		// loadValues.
		phases = x;
		}catch (Exception e){
			new delayedConfigWarning("Phases").set();
		}
		try {
			// A time of 0, which getInt also gives when the key is missing, falls back to 10
			// minutes (600000 ms); TimeBetweenPhases 30 with unit seconds gives 30000 ms. A
			// missing unit throws NullPointerException and an unknown one
			// IllegalArgumentException, and each maps to its own warning.
			int time = config.getInt("TimeBetweenPhases");
			String unitName = config.getString("TimeBetweenPhasesUnit");
			TimeUnit unit = TimeUnit.valueOf(unitName.toUpperCase());
			if (time == 0 || unit == null){
				time = 10;
				unit = TimeUnit.MINUTES;
			}
			PhaseTimer = TimeUnit.MILLISECONDS.convert(time, unit);
		} catch (IllegalArgumentException iae){
			new delayedConfigWarning("TimeBetweenPhasesUnit").set();
		} catch (NullPointerException npe){
			new delayedConfigWarning("TimeBetweenPhases OR TimeBetweenPhasesUnit").set();
		}
		try {
			// A missing or blank ReplaceDiamondsWith means air; an unknown material name skips
			// every diamond spawn through the outer catch.
			String replacement = config.getString("ReplaceDiamondsWith");
			Material mat = Material.AIR;
			if (replacement != null && !replacement.equalsIgnoreCase(""))
				mat = Material.valueOf(replacement.toUpperCase());
			try {
				ConfigurationSection c = config.getConfigurationSection("DiamondSpawns");
				if (c == null) c = config.createSection("DiamondSpawns");
				for (String key : c.getKeys(false)){
					Location loc = retrieveLoc(c.getConfigurationSection(key), false);
					// The location is recorded before its block is changed, so a failed
					// replacement still keeps the spawn.
					diamonds.add(new Loc(loc));
					try {
					Block b = loc.getWorld().getBlockAt(loc);
					if (b != null)
						b.setType(mat);
					} catch (Exception e){
						new delayedConfigWarning("ReplaceDiamondsWith").set();
					}
				}
			} catch (Exception e){
				new delayedConfigWarning("DiamondSpawns").set();
			}
		} 
		catch (IllegalArgumentException iae){
			new delayedConfigWarning("ReplaceDiamondsWith").set();
		}
		catch (NullPointerException ex) {
			new delayedConfigWarning("ReplaceDiamondsWith").set();
		}
	}

	/**
	 * Each field is read in its own try, and a failure warns with the full field path, such as
	 * RegeneratingBlocks.<key>.Time, then returns, so that entry and every later one are not
	 * added.
	 */
	private void loadRegeners(){
		try {
		ConfigurationSection sec = config.getConfigurationSection("RegeneratingBlocks");
		if (sec == null) sec = config.createSection("RegeneratingBlocks");
		for (String key : sec.getKeys(false)){
			ConfigurationSection x = sec.getConfigurationSection(key);
			Material mat=null, product=null;
			int time=0, 
				xp=0, 
				materialdata=0, 
				productdata=0;
			TimeUnit unit=null;
			boolean regen=false, 
					cobblereplace=false, 
					NaturalBreak=false;
			String amount=null, 
				   effect=null,
				   path = x.getCurrentPath() + ".";
			try { 
				mat = Material.valueOf(x.getString("Material").toUpperCase());
			} catch (Exception e){ 
				new delayedConfigWarning(path + "Material").set();
				return;
			}
			try {
				time = x.getInt("Time");
			} catch (Exception e){
				new delayedConfigWarning(path + "Time").set();
				return;
			}
			try {
				unit = TimeUnit.valueOf(x.getString("Unit").toUpperCase());
			} catch (Exception e){
				new delayedConfigWarning(path + "Unit").set();
				return;
			}
			try {
				regen = x.getBoolean("Regenerate");
			} catch (Exception e){
				new delayedConfigWarning(path + "Regenerate").set();
				return;
			}
			try {
				cobblereplace = x.getBoolean("CobbleReplace");
			} catch (Exception e){
				new delayedConfigWarning(path + "CobbleReplace").set();
				return;
			}
			try {
				xp = x.getInt("XP");
			} catch (Exception e){
				new delayedConfigWarning(path + "XP").set();
				return;
			}
			try {
				product = Material.valueOf(x.getString("Product").toUpperCase());
			} catch (Exception e){
				new delayedConfigWarning(path + "Product").set();
				return;
			}
			try {
				materialdata = x.getInt("MaterialData");
			} catch (Exception e){
				new delayedConfigWarning(path + "MaterialData").set();
				return;
			}
			try {
				productdata = x.getInt("ProductData");
			} catch (Exception e){
				new delayedConfigWarning(path + "ProductData").set();
				return;
			}
			try {
				amount = x.getString("Amount");
			} catch (Exception e){
				new delayedConfigWarning(path + "Amount").set();
				return;
			}
			try {
				effect = x.getString("Effect");
				// Effect must be present: a missing value throws and returns, while the text null
				// or an empty string become null.
				effect = (effect.equalsIgnoreCase("null") || effect.equals("")) ? null : effect;
			} catch (Exception e){
				new delayedConfigWarning(path + "Effect").set();
				return;
			}
			try {
				NaturalBreak = x.getBoolean("NaturalBreak");
			} catch (Exception e){
				new delayedConfigWarning(path + "NaturalBreak").set();
				return;
			}
			// Amount is passed on as raw text.
			regeneratingBlocks.add(new RegeneratingBlock(mat, materialdata, regen, cobblereplace, NaturalBreak, time, unit, xp, product, amount, productdata, effect));
		}
		}catch (Exception e){
			new delayedConfigWarning("RegeneratingBlocks").set();
		}
	}
	
	/**
	 * Unlike the other loaders this one has no surrounding try, so only the inner try blocks catch
	 * failures.
	 */
	private void loadTeams() {
		ConfigurationSection sec = config.getConfigurationSection("Teams");
		if (sec == null){
			sec = config.createSection("Teams");
		}
		for (String key : sec.getKeys(false)){
			ConfigurationSection z = sec.getConfigurationSection(key);
			if (z == null){
				z = sec.createSection(key);
			}
			// Furnaces are placed before the team name is checked, so an unknown team still gets
			// its furnaces; the block at each entry's <name>.Location becomes a burning furnace
			// and is recorded.
			ConfigurationSection f = z.getConfigurationSection("EnderFurnaces");
			if (f != null){
				for (String furnace : f.getKeys(false)){
					try {
						Location loc = retrieveLoc(f.getConfigurationSection(furnace + ".Location"), false);
						if (loc != null){
							loc.getWorld().getBlockAt(loc).setType(Material.BURNING_FURNACE);
							furnaces.add(new Loc(loc));
						}
					} catch (Exception e){
						new delayedConfigWarning(f.getCurrentPath() + "." + furnace).set();
					}
				}	
			}
			AnniTeam team;
			try {
				// An unknown team name warns with the team path and skips its spawns and nexus.
				team = AnniTeam.valueOf(key.toUpperCase());
			} catch (Exception e){
				new delayedConfigWarning(z.getCurrentPath()).set();
				continue;
			}
			ConfigurationSection spawns = z.getConfigurationSection("Spawns");
			if (spawns == null){
				spawns = z.createSection("Spawns");
			}
			for (String k : spawns.getKeys(false)){
				try {
					// Each spawn is read from <k>.Location as block coordinates and added to the
					// team.
					team.addSpawn(retrieveLoc(spawns.getConfigurationSection(k + ".Location"), false));
				} catch (Exception ex){
					new delayedConfigWarning(spawns.getCurrentPath() + "." + k).set();
				}
			}
			try {
				ConfigurationSection n = z.getConfigurationSection("Nexus");
				if (n == null)
					n = z.createSection("Nexus");
				ConfigurationSection x = n.getConfigurationSection("Location");
				if (x == null)
					x = n.createSection("Location");
				Location loc = retrieveLoc(x, false);
				int health = n.getInt("Health");
				Material mat;
				// A Type of example, in any case, maps to end stone; other values must name a
				// Material, and a missing Type throws and skips this team's nexus.
				String k = n.getString("Type");
				if (!k.equalsIgnoreCase("example"))
					mat = Material.valueOf(k.toUpperCase());
				else
					mat = Material.ENDER_STONE;
					// The nexus block is set in the world before the Nexus object is built.
					Block b = loc.getWorld().getBlockAt(loc);
					if (b != null) {
						b.setType(mat);
					}
				Nexus nex = new Nexus(team, health, loc, mat);
				nexuses.add(nex);
			} catch (Exception e){
				new delayedConfigWarning(z.getCurrentPath()).set();
			}
		}
	}
	
	
	
	/**
	 * With precise set it reads doubles plus yaw and pitch; otherwise it reads whole-block
	 * coordinates and leaves yaw and pitch at 0. The world is looked up by name among loaded
	 * worlds, and a null section throws, which callers catch and report.
	 */
	@SuppressWarnings("deprecation")
	private Location retrieveLoc(ConfigurationSection sec, boolean precise){
		Location loc;
		if (precise)
			loc = new Location(Bukkit.getWorld(sec.getString("World")), sec.getDouble("X"),
					  sec.getDouble("Y"), sec.getDouble("Z"), (float)sec.getDouble("Yaw"), (float)sec.getDouble("Pitch"));
		else
			loc = new Location(Bukkit.getWorld(sec.getString("World")), sec.getInt("X"),
					  sec.getInt("Y"), sec.getInt("Z"));
		return loc;
	}
	
	@SuppressWarnings("deprecation")
	private void createLocation(ConfigurationSection sec, Location loc, boolean precise){
		if (precise){
			sec.set("X", loc.getX());
			sec.set("Y", loc.getY());
			sec.set("Z", loc.getZ());
			sec.set("World", loc.getWorld().getName());
			sec.set("Pitch", loc.getPitch());
			sec.set("Yaw", loc.getYaw());
		} else {
			sec.set("X", loc.getBlockX());
			sec.set("Y", loc.getBlockY());
			sec.set("Z", loc.getBlockZ());
			sec.set("World", loc.getWorld().getName());
		}
	}
}
