/*
 * Plays sounds set in the plugin config on two events: when an op or a player with the admin sound
 * permission joins, every online player hears "Sounds.admin_join" and a staff-join message is
 * broadcast; when a survival player breaks diamond ore, only that player hears
 * "Sounds.diamond_break". Each value is read from the config on every event as
 * "SOUND;volume;pitch".
 */
package jaltevex.basicplugin.eventos;

import jaltevex.basicplugin.BasicPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class SoundsListener implements Listener {

	/**
	 * Supplies the config that both handlers read.
	 */
	private BasicPlugin plugin;

	public SoundsListener(BasicPlugin plugin) {

		this.plugin = plugin;

	}

	@EventHandler
	public void IngresarAdmin(PlayerJoinEvent event) {

		Player jugador = event.getPlayer();

		if (jugador.isOp() || jugador.hasPermission("basicplugin.sounds.admin")) {

			FileConfiguration config = plugin.getConfig();
			String path = config.getString("Sounds.admin_join");

			// Config format: SOUND;volume;pitch
			String[] separados = path.split(";");

			try {

				// For "NAME;2;1.5" this gives volume 2, pitch 1.5 and the sound NAME; a bad number
				// throws NumberFormatException, which is an IllegalArgumentException, so it
				// reaches the same catch as an unknown sound name.
				int volumen = Integer.valueOf(separados[1]);
				float pitch = Float.valueOf(separados[2]);
				Sound sound = Sound.valueOf(separados[0]);

				
				// Each player hears the sound at their own location, so distance from the joining
				// player does not matter.
				for(Player player : Bukkit.getOnlinePlayers()) {
					
					player.playSound(player.getLocation(), sound, volumen, pitch);
					
				}

				plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&0[&b&lB&3&lP&0] &7&lThe staff &0[&b&l" + jugador.getName() + "&0] &7&ljoined the server."));


			} catch(IllegalArgumentException e) {

				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&0[&b&lB&3&lP&0]&cThe error is in the sound, the sounds are 1.9. We work in 1.8, &bThe sounds is: &7&l" + separados[0]));

			}

		}


	}

	
	@EventHandler
	public void romperMenaDiamante(BlockBreakEvent event) {
		
		
		Player jugador = event.getPlayer();
		Block bloque = event.getBlock();
		
		
		// Breaking diamond ore in any other game mode, such as creative, plays nothing.
		if(jugador.getGameMode().equals(GameMode.SURVIVAL) && bloque.getType().equals(Material.DIAMOND_ORE)) {
			
			FileConfiguration config = plugin.getConfig();
			String path = config.getString("Sounds.diamond_break");
			
			String[] separados = path.split(";");
			
			try {
				
				int volumen = Integer.valueOf(separados[1]);
				float pitch = Float.valueOf(separados[2]);
				Sound sound = Sound.valueOf(separados[0]);
			
				// Only the player who broke the block hears this sound.
				jugador.playSound(jugador.getLocation(), sound, volumen, pitch);
			
			} catch (IllegalArgumentException e) {

				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&0[&b&lB&3&lP&0]&cThe error is in the sound, the sounds are 1.9. We work in 1.8, &bThe sounds is: &7&l" + separados[0]));

			}

			
		}
		
	}

}
