/*
 * Restores a block to the state it had when the task was made. The constructor captures that
 * state, and the two-argument form then replaces the block with cobblestone or air. Running the
 * task schedules a main-thread update that forces the saved state back.
 */
package Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class FutureBlockReplace implements Runnable {

	private final BlockState state;
	
	public FutureBlockReplace(Block b) {
		this.state = b.getState();
	}
	
	public FutureBlockReplace(Block b, boolean cobble) {
		this.state = b.getState();
		b.setType(cobble ? Material.COBBLESTONE : Material.AIR);
	}
	
	@Override
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"), new Runnable() {
			
			public void run() {
				state.update(true);
			}
		});
	}
	
}
