package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's ServicesManager: one provider per service. */
public class ServicesManager {

	private final Map<Class<?>, Object> proveedores = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> servicio, T proveedor){
		proveedores.put(servicio, proveedor);
	}

	/** Null when nothing provides the service. */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> servicio){
		Object proveedor = proveedores.get(servicio);
		return proveedor == null ? null : new RegisteredServiceProvider<T>(servicio.cast(proveedor));
	}

}
