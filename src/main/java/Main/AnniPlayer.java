/*
 * Per-player game record keyed by name that holds team, kit and state, starting with CIVILIAN and
 * LOBBY. getPlayer resolves the online Player by that name on every call, so it returns null while
 * the player is offline.
 */
package Main;

import Kits.Kit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AnniPlayer {
	
	private String name;
	private AnniTeam team;
	private Kit kit;
	private PlayerState state;
	
	public AnniPlayer(String name, AnniTeam team) {
		this.name = name;
		this.team = team;
		this.kit = Kit.CIVILIAN;
		this.state = PlayerState.LOBBY;
	}
	
	public Player getPlayer() {
		return Bukkit.getPlayer(this.name);
	}
	
	public PlayerState getState() {
		return this.state;
	}
	
	public void setState(PlayerState s) {
		this.state = s;
	}
	
	public void setTeam(AnniTeam t) {
		this.team = t;
	}
	
	public String getName() {
		return this.name;
	}
	
	public AnniTeam getTeam() {
		return this.team;
	}
	
	public void setKit(Kit kit) {
		this.kit = kit;
	}
	
	public Kit getKit() {
		return this.kit;
	}

}
