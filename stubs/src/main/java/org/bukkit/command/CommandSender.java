package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: whoever gets replies, a player or the console. */
public interface CommandSender {

	void sendMessage(String mensaje);

}
