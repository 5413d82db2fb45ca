/*
 * Immutable pairing of an enchantment with the level to apply.
 */
package Bosses;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentPlus {
	public final Enchantment Enchant;
	public final int Level;

	public EnchantmentPlus(Enchantment enchant, int level) {
		this.Enchant = enchant;
		this.Level = level;
	}

}
