/*
 * Tracks one team's nexus: its block type, its location, and health that counts down from a
 * starting value, which resetHealth restores.
 */
package Main;

import Utils.Loc;

import org.bukkit.Location;
import org.bukkit.Material;

public class Nexus{
	
	private AnniTeam team;
	private int health;
	private int startingHealth;
	private Loc loc;
	private Material type;
	
	public Nexus(AnniTeam team, int StartingHealth, Location loc, Material type){
		this.team = team;
		this.loc = new Loc(loc);
		health = StartingHealth;
		startingHealth = StartingHealth;
		this.type = type; 
	}
	
	public AnniTeam getTeam(){
		return team;
	}
	
	public int getHealth(){
		return health;
	}
	
	/**
	 * Health is clamped at zero, so a hit of 5 on 3 health leaves 0 and isDestroyed reports true.
	 */
	public void decrementHealth(int value){
		health-=value;
		if (health < 0) health = 0;
	}
	
	public void resetHealth(){
		health = startingHealth;
	}
	
	public boolean isDestroyed(){
		if (health<=0) return true;
		return false;
	}
	
	public Location getLoc(){
		return loc.toLocation();
	}

	public Material getType() {
		return type;
	}
	
}
