/*
 * Unlike Bukkit's, this event cannot be cancelled.
 */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** Stand-in for Bukkit's BlockBreakEvent. */
public class BlockBreakEvent {

	private final Block bloque;
	private final Player jugador;

	public BlockBreakEvent(Block bloque, Player jugador){
		this.bloque = bloque;
		this.jugador = jugador;
	}

	public Block getBlock(){
		return bloque;
	}

	public Player getPlayer(){
		return jugador;
	}

}
