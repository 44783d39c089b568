/*
 * Runs the plugin's main command for players, where the first argument picks a subcommand. The
 * subcommands show help or version text, broadcast a paid advertisement through the Vault economy,
 * register or remove a button or sign block in the plugin config, record a report of an online
 * player in the players file, or reload both files. Config entries under "Commands" are keyed by
 * name and store the block's x, y, z and world. Both createcmd and deletecmd find a block by
 * comparing all four of those values. A sender that is not a player gets a console message and the
 * method returns false, while every player path returns true.
 */
package bautista.yt.basicplugin.comandos;

import jaltevex.basicplugin.BasicPlugin;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Command executor that reads and writes the plugin's config and players file through the plugin
 * instance it is given.
 */
public class ComandoPrincipal implements CommandExecutor{

	/**
	 * Gives access to the economy, the config and players files, the version string and the
	 * console prefix.
	 */
	private BasicPlugin plugin;
	public ComandoPrincipal (BasicPlugin plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Every branch a player can reach sends its own message and returns true, so Bukkit never
	 * prints the command's usage text to players.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command comando,
			String label, String[] args) {
		
		// The cast below is done only after this check, because the player branches need a Player
		// for balances, permissions and target blocks.
		if(sender instanceof Player){
			Player jugador = (Player) sender;
			// With no arguments at all, the else branch at the end tells the player to use /bp
			// help.
			if(args.length > 0){
				if(args[0].equalsIgnoreCase("help")){
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b/bp version"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b/bp report"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b/bp publicity"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b/bp createcmd"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b/bp deletecmd"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b/bp reload"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
					return true;
				}
				else if(args[0].equalsIgnoreCase("publicity")){
					// A bare "/bp publicity" has no ad text, so the usage hint is shown and no
					// money is taken.
					if(args.length == 1){
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cUse &8/&7bp publicity (&8ad&7)"));
						return true;
					}
					Economy econ = plugin.getEconomy();
					double dinero = econ.getBalance(jugador);
					// A balance of exactly 500.00 is enough, because the comparison includes
					// equality.
					if(dinero >= 500.00){
						// The fee is always 500.00 and is taken before the message is built and
						// broadcast.
						econ.withdrawPlayer(jugador, 500.00);
						String mensaje = "";
						// Joins every argument after the subcommand, each followed by a space. For
						// example, "/bp publicity buy now" gives "buy now " with a trailing space.
						for(int i = 1; i <= args.length-1;i++){
							mensaje = mensaje + args[i] + " ";
						}
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4The plugin &bBasic &3Plugin &4deposits the money for send the ad for the server."));
						// Sent to every online player, with the sender's name and the joined text.
						plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',"&8[&b&lB&3&lP&8] &6" + jugador.getName() + " &8send the ad: &a" + mensaje));
						return true;
					}
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cNecessary &a$500 &cto use the ad"));
					return true;
				}
				else if(args[0].equalsIgnoreCase("createcmd")){
					// Operators pass without holding the createcmd permission.
					if(jugador.isOp() || jugador.hasPermission("basicplugin.createcmd")){
						// A dot in the name would nest the entry under another key, with no x, y or z.
						if(args.length >= 2 && !args[1].contains(".")){
							// A null transparent set leaves only air as see-through, so this
							// returns the first solid block within 5 blocks of the player's view.
							Block bloque = jugador.getTargetBlock(null, 5);
							String nombre = args[1];
							// Air here means the view hit nothing solid within range.
							if(bloque.getType() != null && !bloque.getType().equals(Material.AIR)){
								// Only the two button types and the three sign types can be
								// registered. Any other block gets the "see the button or sign"
								// reply.
								if(bloque.getType().equals(Material.WOOD_BUTTON) || bloque.getType().equals(Material.STONE_BUTTON) || bloque.getType().equals(Material.SIGN) || bloque.getType().equals(Material.SIGN_POST) || bloque.getType().equals(Material.WALL_SIGN)){
									// Block coordinates are whole numbers, but they are kept as
									// doubles so they compare directly with the values parsed back
									// from the config.
									double x = bloque.getX();
									double y = bloque.getY();
									double z = bloque.getZ();
									String world = bloque.getWorld().getName();
									FileConfiguration config = plugin.getConfig();
									if(config.contains("Commands")){
										// One pass checks each existing entry for both a clashing
										// name and a clashing location. Either clash returns
										// before anything is written.
										for(String key : config.getConfigurationSection("Commands").getKeys(false)){
											if(key.equals(nombre)){
												jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThat name already exists in the config"));
												return true;
											}
											// Values are read as strings and parsed, so a stored
											// 10.0 or 10 both become the double 10.0 for the
											// equality test.
											double x1 = Double.valueOf(config.getString("Commands." + key + ".x"));
											double y1 = Double.valueOf(config.getString("Commands." + key + ".y"));
											double z1 = Double.valueOf(config.getString("Commands." + key + ".z"));
											String world1 = config.getString("Commands." + key + ".world");
											if(x == x1 && y == y1 && z == z1 && world.equals(world1)){
												jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThat block already exists in the config"));
												return true;
											}
										}
									}
									// Writes the new entry only after the loop found no clash, so
									// names and block locations each stay unique under "Commands".
									config.set("Commands." + nombre + ".x", x);
									config.set("Commands." + nombre + ".y", y);
									config.set("Commands." + nombre + ".z", z);
									config.set("Commands." + nombre + ".world", world);
									// A new entry starts with a commands list holding exactly one
									// line.
									List<String> commands = new ArrayList<String>();
									commands.add("tp %player% 0 -1 0");
									config.set("Commands." + nombre + ".commands", commands);
									// Saves to disk right away, so the entry survives a restart
									// even without a reload.
									plugin.saveConfig();
									jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aBlock added to the config"));
									return true;
								}
								else{
									jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou have see the button or sign"));
									return true;
								}
							}
							else{
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou no have to see the air. You have see the button or sign"));
								return true;
							}
						}
						else{
							// Also shown when the name contains a dot, not only when the name is
							// missing.
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cUse &8/&7createcmd <&8name&7>"));
							return true;
						}
					}
					else{
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou do not have permission to use this command"));
						return true;
					}
					
				}
				else if(args[0].equalsIgnoreCase("deletecmd")){
					if(jugador.isOp() || jugador.hasPermission("basicplugin.deletecmd")){
						// Uses the same 5-block targeting as createcmd, so the player must face
						// the registered block itself.
						Block bloque = jugador.getTargetBlock(null, 5);
						if(bloque.getType() != null && !bloque.getType().equals(Material.AIR)){
							if(bloque.getType().equals(Material.WOOD_BUTTON) || bloque.getType().equals(Material.STONE_BUTTON) || bloque.getType().equals(Material.SIGN) || bloque.getType().equals(Material.SIGN_POST) || bloque.getType().equals(Material.WALL_SIGN)){
								double x = bloque.getX();
								double y = bloque.getY();
								double z = bloque.getZ();
								String world = bloque.getWorld().getName();
								FileConfiguration config = plugin.getConfig();
								if(config.contains("Commands")){
									// Stops at the first entry whose coordinates and world match
									// the target block. Only that entry is removed.
									for(String key : config.getConfigurationSection("Commands").getKeys(false)){
										double x1 = Double.valueOf(config.getString("Commands." + key + ".x"));
										double y1 = Double.valueOf(config.getString("Commands." + key + ".y"));
										double z1 = Double.valueOf(config.getString("Commands." + key + ".z"));
										String world1 = config.getString("Commands." + key + ".world");
										if(x == x1 && y == y1 && z == z1 && world.equals(world1)){
											// Setting the section key to null deletes the whole
											// entry, including its commands list.
											config.set("Commands." + key, null);
											plugin.saveConfig();
											jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThe command and block removed"));
											return true;
										}
									}
									// Some entries exist, but none sits at this block's location
									// in this world.
									jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThis block does not is in the config"));
									return true;
								}
								else{
									jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThis block does not is in the config"));
									return true;
								}
							}
							else{
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou have see the button or sign"));
								return true;	
							}
						}
						else{
							// Looking at air gets the same reply as an unregistered block.
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThis block does not is in the config"));
							return true;	
						}
					}
					else{
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou do not have permission to use this command"));
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("version")){
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					// Prints the version string held by the plugin instance.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bThe version is: &7" + plugin.version));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
					return true;
				}
				else if(args[0].equalsIgnoreCase("reload")){
					// Unlike createcmd and deletecmd, there is no isOp shortcut here; only this
					// permission decides.
					if(jugador.hasPermission("basicplugin.reload")){
						// Reloads the config first and then the players file, so later commands
						// read fresh copies of both files.
						plugin.reloadConfig();
						plugin.reloadPlayers();
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bThe plugin is reloaded"));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
						return true;
					}
					else{
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou do not have permission to use this command"));
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("report")){
					// Without a target name there is nothing to record, so only the usage text is
					// shown.
					if(args.length == 1){
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cError, use {&7/report &c{&7NAME&c}} to report a player."));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
						return true;
					}
					// The name is stored exactly as typed, not as the matched player's name. Later
					// duplicate checks compare this raw text.
					String usuario = args[1];
					// Only online players can be reported, because getPlayer returns null when no
					// online player matches.
					if(Bukkit.getPlayer(usuario) != null){
						FileConfiguration players = plugin.getPlayers();
						if(players.contains("Players.reports")){
							List<String> reportados = players.getStringList("Players.reports");
							// This is an exact, case-sensitive match, so "Steve" and "steve" count
							// as two different reports.
							if(reportados.contains(usuario)){
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThe user is already reported"));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
								return true;
							}
							else{
								// The list from getStringList is changed locally and written back
								// with set. Without that write-back, the save would not include
								// the new name.
								reportados.add(usuario);
								players.set("Players.reports", reportados);
								plugin.savePlayers();
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe user has been reported"));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
								// Every online player sees who reported whom.
								plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',"&8[&b&lB&3P&l&8] &7The user: &a" + jugador.getName() + " &7reported to: &a" + args[1] + " "));
								return true;
							}
						}
						else{
							// The first report ever creates the list with this single name.
							List<String> reportados = new ArrayList<String>();
							reportados.add(usuario);
							players.set("Players.reports", reportados);
							plugin.savePlayers();
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe user has been reported"));
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
							plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',"&8[&b&lB&3P&l&8] &7The user: &a" + jugador.getName() + " &7reported to: &a" + args[1] + " "));
							return true;
						}
					}
					else{
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cError the player is disconected"));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
						return true;
					}
					
				}
				else{
					// Any unknown first argument ends up here.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThe command don't exist. Use '&8/&7bp help&4' to see the list of commands."));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
					return true;
				}
			}
			else{
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cUse '&8/&7bp help&4' to see the list of commands."));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------------------------------------"));
				return true;
			}
			
		}
		else{
			// Console senders receive this notice and the method falls through to return false.
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&m--------------&r&b&lBasic&3&lPlugin&4&m-------------------"));
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&a "));
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.nombre + " &c&lDo not execute a command from console"));
		}
		
		
		// Reached only from the console branch, since every player branch has already returned
		// true.
		return false;
	}

}
