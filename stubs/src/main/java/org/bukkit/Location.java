package org.bukkit;

/** Stand-in for Bukkit's Location: the stand-in server keeps no positions, so it holds nothing. */
public class Location {
}
