package org.bukkit.entity;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player. Permission nodes are granted one by one, and op grants none of
 * them. What the player gets is printed on standard output behind the player's name.
 */
public class Player implements CommandSender {

	private final String nombre;
	private final boolean op;
	private final Set<String> permisos;
	private GameMode modo = GameMode.SURVIVAL;
	private Block mirado = new Block(Material.AIR, 0, 0, 0, null);

	public Player(String nombre, boolean op, Set<String> permisos){
		this.nombre = nombre;
		this.op = op;
		this.permisos = permisos;
	}

	public String getName(){
		return nombre;
	}

	public boolean isOp(){
		return op;
	}

	public boolean hasPermission(String permiso){
		return permisos.contains(permiso);
	}

	public GameMode getGameMode(){
		return modo;
	}

	public void setGameMode(GameMode modo){
		this.modo = modo;
	}

	public Location getLocation(){
		return new Location();
	}

	/** Sets the block that the player looks at. */
	public void mirar(Block bloque){
		mirado = bloque;
	}

	/** The block set by mirar, whatever its distance; an air block until one is set. */
	public Block getTargetBlock(Set<Material> transparentes, int distancia){
		return mirado;
	}

	@Override
	public void sendMessage(String mensaje){
		System.out.println("[" + nombre + "] " + ChatColor.stripColor(mensaje));
	}

	public void playSound(Location lugar, Sound sonido, float volumen, float pitch){
		System.out.println("[" + nombre + "] hears " + sonido + " " + volumen + " " + pitch);
	}

}
