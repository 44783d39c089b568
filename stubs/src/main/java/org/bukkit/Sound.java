package org.bukkit;

/** Stand-in for Bukkit's Sound: a few of the 1.8 sound names. */
public enum Sound {
	CLICK, LEVEL_UP, ORB_PICKUP, NOTE_PLING, ANVIL_LAND, EXPLODE, VILLAGER_YES, ENDERDRAGON_GROWL
}
