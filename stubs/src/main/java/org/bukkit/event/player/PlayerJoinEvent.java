/*
 * No join message, unlike Bukkit's.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerJoinEvent. */
public class PlayerJoinEvent {

	private final Player jugador;

	public PlayerJoinEvent(Player jugador){
		this.jugador = jugador;
	}

	public Player getPlayer(){
		return jugador;
	}

}
