package org.bukkit;

/** Stand-in for Bukkit's Material: the 1.8 blocks that the plug-in names, and stone. */
public enum Material {
	AIR, STONE, DIAMOND_ORE, WOOD_BUTTON, STONE_BUTTON, SIGN, SIGN_POST, WALL_SIGN
}
