/*
 * Lets a player step through the Sound constants and hear each one at an adjustable pitch, always
 * at volume .5. index, sound and pitch are instance fields shared by everyone using the command,
 * so one player's next or loop changes what the others hear. Non-players and an empty argument
 * list get no response.
 */
package Commands;

import Main.AnnihilationMain;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundTest implements CommandExecutor {

	public SoundTest(AnnihilationMain plugin) {
		plugin.getCommand("Sound").setExecutor(this);
		index = 0;
		sound = Sound.values()[index];
	}

	int index;
	Sound sound;

	float pitch = .1f;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String l,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0)
				return true;
			if (args[0].equalsIgnoreCase("loop")) {
				if (args.length == 2 && args[1].equalsIgnoreCase("back")) {
					pitch -= .1f;
				} else {
					// Each loop call moves the pitch by .1, up by default or down with "loop
					// back", and the value is never bounded.
					pitch += .1f;
				}
				p.sendMessage("Playing Sound (" + sound.name() + ") with Pitch ("
						+ pitch + ")");
				p.playSound(p.getLocation(), sound, .5f, pitch);
			} else if (args[0].equalsIgnoreCase("repeat")) {
				if (args.length != 1)
					return true;
				sound = Sound.values()[index];
				p.sendMessage("Playing Sound (" + sound.name() + ") with Pitch ("
						+ pitch + ")");
				p.playSound(p.getLocation(), sound, .5f, pitch);
			} else if (args[0].equalsIgnoreCase("next")) {
				if (args.length != 1)
					return true;
				// Moving to another sound restarts the pitch at .1.
				pitch = .1f;
				// next wraps from the last constant to the first, while back stops at index 0
				// without wrapping.
				if (index >= Sound.values().length - 1) {
					index = 0;
				} else {
					index++;
				}
				sound = Sound.values()[index];
				p.sendMessage("Playing Sound (" + sound.name() + ") with Pitch ("
						+ pitch + ")");
				p.playSound(p.getLocation(), sound, .5f, pitch);
			} else if (args[0].equalsIgnoreCase("back")) {
				if (args.length != 1)
					return true;
				pitch = .1f;
				if (index <= 0) {
					index = 0;
				} else {
					index--;
				}
				sound = Sound.values()[index];
				p.sendMessage("Playing Sound (" + sound.name() + ") with Pitch ("
						+ pitch + ")");
				p.playSound(p.getLocation(), sound, .5f, pitch);
			}
		}
		return true;
	}

}
