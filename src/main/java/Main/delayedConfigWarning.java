/*
 * Reports a bad config field: set clears Vals.canRun at once, then 40 server ticks later logs the
 * field and disables the plugin if it is still enabled.
 */
package Main;

import Utils.Vals;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

class delayedConfigWarning{
	final String message;
	Plugin p;
	
	public delayedConfigWarning(String message) {
		this.message = message;
		p = Bukkit.getPluginManager().getPlugin("Annihilation");
	}
	
	public void set() {
		Vals.canRun = false;
		Bukkit.getScheduler().scheduleSyncDelayedTask(p, new Runnable() {	
			@Override
			public void run() {
				Bukkit.getLogger().warning("ERROR in Annihilation Config @ Field:      " + message);
				if (p.isEnabled())
					Bukkit.getPluginManager().disablePlugin(p);
		}}, 40L);
	}
}
