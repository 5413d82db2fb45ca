package Kits;

//An Enum for registering cooldown times for player actions
//such as using the wands
public enum DelayType {
	/**
	 * Keys of the per-player delay maps held in KitsMain.
	 */
	MASTERWAND,
	APPRENTICEWAND
}
