/*
 * Declares no members, so an instance holds no state and behaviour.
 */
package Misc;

public class EnderFurnace {
}
