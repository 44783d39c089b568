package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.EconomiaEnMemoria;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit 1.8 server: it loads one plug-in and plays the lines typed on standard
 * input (see ejecutar). It registers an in-memory economy in place of an economy plug-in.
 */
public class Server {

	private final Map<String, Player> jugadores = new LinkedHashMap<String, Player>();
	private final Map<String, Command> comandos = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economia = new EconomiaEnMemoria();
	private final CommandSender consola = mensaje -> System.out.println("[consola] " + ChatColor.stripColor(mensaje));

	public Server(){
		Bukkit.setServer(this);
		servicesManager.register(Economy.class, economia);
	}

	/** Reads plugin.yml from the jar or folder, creates the main class and enables it. */
	public JavaPlugin cargar(File archivo, File carpetaPlugins) throws Exception {
		ClassLoader cargador = new URLClassLoader(new URL[]{archivo.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile descripcion;
		try(InputStream entrada = cargador.getResourceAsStream("plugin.yml")){
			descripcion = new PluginDescriptionFile(entrada);
		}
		for(Map.Entry<String, Map<String, Object>> comando : descripcion.getCommands().entrySet()){
			Object usage = comando.getValue() == null ? null : comando.getValue().get("usage");
			comandos.put(comando.getKey(), new Command(usage == null ? "/" + comando.getKey() : usage.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) cargador.loadClass(descripcion.getMain()).newInstance();
		plugin.iniciar(this, descripcion, new File(carpetaPlugins, descripcion.getName()));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * One typed line: "join NAME [op] [node ...]", "NAME /command ...", "/command ..." (the
	 * console), "look NAME MATERIAL X Y Z WORLD", "break NAME MATERIAL", "gamemode NAME MODE" or
	 * "money NAME AMOUNT".
	 */
	public void ejecutar(String linea){
		String[] partes = linea.trim().split(" +");
		try{
			switch(partes[0]){
			case "join":
				HashSet<String> permisos = new HashSet<String>(Arrays.asList(partes).subList(2, partes.length));
				Player jugador = new Player(partes[1], permisos.remove("op"), permisos);
				jugadores.put(partes[1], jugador);
				pluginManager.callEvent(new PlayerJoinEvent(jugador));
				break;
			case "look":
				jugador(partes[1]).mirar(new Block(Material.valueOf(partes[2]), Integer.parseInt(partes[3]), Integer.parseInt(partes[4]), Integer.parseInt(partes[5]), new World(partes[6])));
				break;
			case "break":
				pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(partes[2]), 0, 0, 0, new World("world")), jugador(partes[1])));
				break;
			case "gamemode":
				jugador(partes[1]).setGameMode(GameMode.valueOf(partes[2]));
				break;
			case "money":
				economia.depositPlayer(jugador(partes[1]), Double.parseDouble(partes[2]));
				break;
			default:
				CommandSender sender = partes[0].startsWith("/") ? consola : jugador(partes[0]);
				dispatchCommand(sender, linea.substring(linea.indexOf('/') + 1).trim());
			}
		} catch(RuntimeException e){
			consola.sendMessage("Error in \"" + linea + "\": " + e);
		}
	}

	private Player jugador(String nombre){
		Player jugador = jugadores.get(nombre);
		if(jugador == null){
			throw new IllegalArgumentException("no player " + nombre + " is online");
		}
		return jugador;
	}

	public void dispatchCommand(CommandSender sender, String linea){
		String[] partes = linea.split(" +");
		Command comando = comandos.get(partes[0].toLowerCase());
		if(comando == null){
			sender.sendMessage("Unknown command.");
			return;
		}
		comando.execute(sender, partes[0], Arrays.copyOfRange(partes, 1, partes.length));
	}

	public Command getPluginCommand(String nombre){
		return comandos.get(nombre);
	}

	/** To every online player and to the console. */
	public void broadcastMessage(String mensaje){
		for(Player jugador : jugadores.values()){
			jugador.sendMessage(mensaje);
		}
		consola.sendMessage(mensaje);
	}

	/** An online player whose name matches, whatever its case; null when none is online. */
	public Player getPlayer(String nombre){
		for(Player jugador : jugadores.values()){
			if(jugador.getName().equalsIgnoreCase(nombre)){
				return jugador;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers(){
		return jugadores.values();
	}

	public CommandSender getConsoleSender(){
		return consola;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public ServicesManager getServicesManager(){
		return servicesManager;
	}

	/** Starts with the plug-in jar named first, plays standard input, then disables the plug-in. */
	public static void main(String[] args) throws Exception {
		Server servidor = new Server();
		JavaPlugin plugin = servidor.cargar(new File(args[0]), new File("plugins"));
		BufferedReader lector = new BufferedReader(new InputStreamReader(System.in));
		for(String linea = lector.readLine(); linea != null; linea = lector.readLine()){
			servidor.ejecutar(linea);
		}
		plugin.onDisable();
	}

}
