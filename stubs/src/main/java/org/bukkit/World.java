package org.bukkit;

/** Stand-in for Bukkit's World: a world known by its name alone. */
public class World {

	private final String nombre;

	public World(String nombre){
		this.nombre = nombre;
	}

	public String getName(){
		return nombre;
	}

}
