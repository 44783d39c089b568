/*
 * Unlike Bukkit, malformed YAML throws out of loadConfiguration instead of being logged and giving
 * an empty configuration.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration, read and written by SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration(Map<String, Object> datos){
		super(datos);
	}

	/** An absent or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File archivo){
		Map<String, Object> datos = null;
		if(archivo.exists()){
			try(Reader lector = Files.newBufferedReader(archivo.toPath(), StandardCharsets.UTF_8)){
				datos = new Yaml().load(lector);
			} catch(IOException e){
				Bukkit.getConsoleSender().sendMessage("Cannot load " + archivo + ": " + e);
			}
		}
		return new YamlConfiguration(datos == null ? new LinkedHashMap<String, Object>() : datos);
	}

	@Override
	public void save(File archivo) throws IOException {
		archivo.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions opciones = new DumperOptions();
		opciones.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer escritor = Files.newBufferedWriter(archivo.toPath(), StandardCharsets.UTF_8)){
			new Yaml(opciones).dump(datos, escritor);
		}
	}

}
