package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** Stand-in for Bukkit's static entry point: hands every call on to the running stand-in Server. */
public final class Bukkit {

	private static Server server;

	public static void setServer(Server nuevo){
		server = nuevo;
	}

	public static Player getPlayer(String nombre){
		return server.getPlayer(nombre);
	}

	public static Collection<Player> getOnlinePlayers(){
		return server.getOnlinePlayers();
	}

	public static CommandSender getConsoleSender(){
		return server.getConsoleSender();
	}

}
