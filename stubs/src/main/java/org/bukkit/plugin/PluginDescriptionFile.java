/*
 * Unlike Bukkit, nothing is validated: an absent name or main reads as "null".
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says of the plug-in. */
public class PluginDescriptionFile {

	private final Map<String, Object> datos;

	public PluginDescriptionFile(InputStream entrada){
		datos = new Yaml().load(entrada);
	}

	public String getName(){
		return String.valueOf(datos.get("name"));
	}

	public String getVersion(){
		return String.valueOf(datos.get("version"));
	}

	public String getMain(){
		return String.valueOf(datos.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands(){
		Object comandos = datos.get("commands");
		return comandos == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) comandos;
	}

}
