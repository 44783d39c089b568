package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** Stand-in for Bukkit's FileConfiguration: a configuration that can be saved to a file. */
public abstract class FileConfiguration extends ConfigurationSection {

	public FileConfiguration(Map<String, Object> datos){
		super(datos);
	}

	public abstract void save(File archivo) throws IOException;

}
