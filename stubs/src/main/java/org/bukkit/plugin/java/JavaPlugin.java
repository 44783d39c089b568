package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's JavaPlugin: the plug-in's data folder, config.yml and server. */
public abstract class JavaPlugin {

	private Server servidor;
	private PluginDescriptionFile descripcion;
	private File carpeta;
	private FileConfiguration config;

	/** Called by the stand-in server before onEnable. */
	public void iniciar(Server servidor, PluginDescriptionFile descripcion, File carpeta){
		this.servidor = servidor;
		this.descripcion = descripcion;
		this.carpeta = carpeta;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public Server getServer(){
		return servidor;
	}

	public PluginDescriptionFile getDescription(){
		return descripcion;
	}

	public File getDataFolder(){
		return carpeta;
	}

	public Command getCommand(String nombre){
		return servidor.getPluginCommand(nombre);
	}

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, no defaults are set from the jar's config.yml, so a key missing on disk reads
	 * as null.
	 */
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(new File(carpeta, "config.yml"));
	}

	public void saveConfig(){
		try{
			getConfig().save(new File(carpeta, "config.yml"));
		} catch(IOException e){
			servidor.getConsoleSender().sendMessage("Cannot save config.yml: " + e);
		}
	}

	/** Copies config.yml out of the plug-in's jar when the data folder has none. */
	public void saveDefaultConfig(){
		File archivo = new File(carpeta, "config.yml");
		if(!archivo.exists()){
			carpeta.mkdirs();
			try(InputStream entrada = getClass().getClassLoader().getResourceAsStream("config.yml")){
				Files.copy(entrada, archivo.toPath());
			} catch(IOException e){
				servidor.getConsoleSender().sendMessage("Cannot write config.yml: " + e);
			}
		}
	}

}
