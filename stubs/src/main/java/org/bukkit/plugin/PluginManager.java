/*
 * Unlike Bukkit, no priorities are kept and private handler methods are never found.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: hands each event to the listeners' @EventHandler methods. */
public class PluginManager {

	private final List<Listener> oyentes = new ArrayList<Listener>();

	public void registerEvents(Listener oyente, JavaPlugin plugin){
		oyentes.add(oyente);
	}

	public void callEvent(Object evento){
		for(Listener oyente : oyentes){
			for(Method metodo : oyente.getClass().getMethods()){
				if(metodo.isAnnotationPresent(EventHandler.class) && metodo.getParameterTypes()[0].isInstance(evento)){
					try{
						metodo.invoke(oyente, evento);
					} catch(ReflectiveOperationException e){
						Bukkit.getConsoleSender().sendMessage("Could not pass " + evento.getClass().getSimpleName() + ": " + e.getCause());
					}
				}
			}
		}
	}

}
