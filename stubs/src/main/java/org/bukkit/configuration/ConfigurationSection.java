package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Bukkit's ConfigurationSection: nested maps read and written by dotted paths. */
public class ConfigurationSection {

	protected final Map<String, Object> datos;

	public ConfigurationSection(Map<String, Object> datos){
		this.datos = datos;
	}

	public Object get(String path){
		Object valor = datos;
		for(String parte : path.split("\\.")){
			if(!(valor instanceof Map)){
				return null;
			}
			valor = ((Map<?, ?>) valor).get(parte);
		}
		return valor;
	}

	public boolean contains(String path){
		return get(path) != null;
	}

	/** Any value comes back as its text, so a number saved as 10.0 reads as "10.0". */
	public String getString(String path){
		Object valor = get(path);
		return valor == null ? null : valor.toString();
	}

	/** A new list that the caller may change; empty when the path holds no list. */
	public List<String> getStringList(String path){
		List<String> lista = new ArrayList<String>();
		Object valor = get(path);
		if(valor instanceof List){
			for(Object elemento : (List<?>) valor){
				lista.add(String.valueOf(elemento));
			}
		}
		return lista;
	}

	/** Creates the sections on the way; a null value removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object valor){
		String[] partes = path.split("\\.");
		Map<String, Object> mapa = datos;
		for(int i = 0; i < partes.length - 1; i++){
			Object hijo = mapa.get(partes[i]);
			if(!(hijo instanceof Map)){
				if(valor == null){
					return;
				}
				hijo = new LinkedHashMap<String, Object>();
				mapa.put(partes[i], hijo);
			}
			mapa = (Map<String, Object>) hijo;
		}
		if(valor == null){
			mapa.remove(partes[partes.length - 1]);
		}
		else{
			mapa.put(partes[partes.length - 1], valor);
		}
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path){
		Object valor = get(path);
		return valor instanceof Map ? new ConfigurationSection((Map<String, Object>) valor) : null;
	}

	/** A copy of this section's own keys, so keys may be removed while it is walked. */
	public Set<String> getKeys(boolean profundo){
		Set<String> claves = new LinkedHashSet<String>();
		for(Object clave : datos.keySet()){
			claves.add(String.valueOf(clave));
		}
		return claves;
	}

}
