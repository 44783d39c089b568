package org.bukkit.plugin;

/** Stand-in for Bukkit's RegisteredServiceProvider: one registered provider of a service. */
public class RegisteredServiceProvider<T> {

	private final T proveedor;

	public RegisteredServiceProvider(T proveedor){
		this.proveedor = proveedor;
	}

	public T getProvider(){
		return proveedor;
	}

}
