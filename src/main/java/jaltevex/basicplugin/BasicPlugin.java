/*
 * On enable it writes the default config.yml, loads players.yml, takes the registered Economy
 * provider and wires the bp command and a listener; players.yml stays in one shared
 * FileConfiguration that getPlayers exposes and savePlayers writes back.
 */
package jaltevex.basicplugin;

import bautista.yt.basicplugin.comandos.ComandoPrincipal;
import jaltevex.basicplugin.eventos.SoundsListener;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BasicPlugin extends JavaPlugin {

	// The version in plugin.yml, and the chat prefix made from the plug-in's name.
	public String version;
	public String nombre;
	private Economy economia;
	private File archivoPlayers;
	private FileConfiguration players;

	@Override
	public void onEnable(){
		version = getDescription().getVersion();
		nombre = "&8[&b&l" + getDescription().getName() + "&8]";
		saveDefaultConfig();
		archivoPlayers = new File(getDataFolder(), "players.yml");
		// archivoPlayers must be set before this call, because reloadPlayers reads it.
		reloadPlayers();
		// Vault hands out the economy of whichever plug-in provides it.
		economia = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		getCommand("bp").setExecutor(new ComandoPrincipal(this));
		getServer().getPluginManager().registerEvents(new SoundsListener(this), this);
	}

	public Economy getEconomy(){
		return economia;
	}

	public FileConfiguration getPlayers(){
		return players;
	}

	/**
	 * Replaces the shared copy from disk, which drops any unsaved changes.
	 */
	public void reloadPlayers(){
		players = YamlConfiguration.loadConfiguration(archivoPlayers);
	}

	/**
	 * A failed write is only reported to the console, so callers never learn of it.
	 */
	public void savePlayers(){
		try{
			players.save(archivoPlayers);
		} catch(IOException e){
			getServer().getConsoleSender().sendMessage(nombre + " Cannot save players.yml: " + e);
		}
	}

}
