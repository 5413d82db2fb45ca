/*
 * Advances the game one phase per run, announces it, and reschedules itself, forming a chain that
 * stops once the final phase is reached.
 */
package Main;

import Utils.Phase;
import Utils.Vals;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

class PhaseTimer implements Runnable{

	AnnihilationMain plugin;
	
	public PhaseTimer(AnnihilationMain plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		// The body is handed to the server's main thread with runTask, so phase changes and world
		// edits happen there even when timedAsyncHandlers calls run.
		Bukkit.getScheduler().runTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				if (Vals.getCurrentPhase().Phase < Vals.FinalPhase){
					try{
						Vals.changePhase();
						plugin.Scores.updatePhase();
						Phase current = Vals.getCurrentPhase();
						Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Progress" + ChatColor.GRAY + " ]==========");
						Bukkit.broadcastMessage(ChatColor.GRAY + "Phase " + current.Phase + " has started");
						String message = current.Message;
						if (message != null && !message.equalsIgnoreCase(""))
							Bukkit.broadcastMessage(ChatColor.GRAY + message);
						Bukkit.broadcastMessage(ChatColor.GRAY + "===============================");
						if (current.DiamondSpawn)
							Vals.spawnDiamonds();
						if (current.BossSpawn)
							plugin.bosses.spawnBosses();
					} catch (Exception e){
						e.printStackTrace();
					} finally{
					// Rescheduling sits in finally, so an exception during a phase change still
					// queues the next run after getPhaseTimer milliseconds.
					plugin.timedAsyncHandlers.schedule(PhaseTimer.this, plugin.config.getPhaseTimer(), TimeUnit.MILLISECONDS);
					}
				}
			}
		});
	}

}
