// Part of the stand-in Minecraft server (stubs/): the Bukkit API members that the plug-in calls, not Bukkit itself.
package org.bukkit;

public enum Sound { ANVIL_LAND, EXPLODE, NOTE_PIANO, ORB_PICKUP }
