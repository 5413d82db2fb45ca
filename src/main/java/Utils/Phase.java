/*
 * Immutable rules for one game phase: its number, a multiplier, an announcement message, and flags
 * for diamond spawning, nexus invincibility, boss spawning and refusing joins.
 */
package Utils;

public class Phase {
	
	public final int Phase, Multiplier;
	public final String Message;
	public final boolean DiamondSpawn, NexusInvincibility, BossSpawn, DenyJoins;
	
	
	public Phase(int phase, int multiplier, String message, boolean diamonds, boolean invincible, boolean spawnbosses, boolean denyjoins) {
		this.Phase = phase;
		this.Multiplier = multiplier;
		this.Message = message;
		this.DiamondSpawn = diamonds;
		this.NexusInvincibility = invincible;
		this.BossSpawn = spawnbosses;
		this.DenyJoins = denyjoins;
	}
	
}
