package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/** Stand-in for Vault's Economy: the balance calls that the plug-in and the stand-in server make. */
public interface Economy {

	double getBalance(Player jugador);

	void withdrawPlayer(Player jugador, double cantidad);

	void depositPlayer(Player jugador, double cantidad);

}
