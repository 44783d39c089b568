package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for Bukkit's Block: a material at whole coordinates in a world. */
public class Block {

	private final Material tipo;
	private final int x;
	private final int y;
	private final int z;
	private final World mundo;

	public Block(Material tipo, int x, int y, int z, World mundo){
		this.tipo = tipo;
		this.x = x;
		this.y = y;
		this.z = z;
		this.mundo = mundo;
	}

	public Material getType(){
		return tipo;
	}

	public int getX(){
		return x;
	}

	public int getY(){
		return y;
	}

	public int getZ(){
		return z;
	}

	public World getWorld(){
		return mundo;
	}

}
