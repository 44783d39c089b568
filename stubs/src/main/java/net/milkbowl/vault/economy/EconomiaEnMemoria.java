/*
 * Balances here live only in memory and may go below zero.
 */
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** Stand-in for an economy plug-in: balances by player name, kept in memory. */
public class EconomiaEnMemoria implements Economy {

	private final Map<String, Double> saldos = new HashMap<String, Double>();

	@Override
	public double getBalance(Player jugador){
		Double saldo = saldos.get(jugador.getName());
		return saldo == null ? 0 : saldo;
	}

	@Override
	public void withdrawPlayer(Player jugador, double cantidad){
		saldos.put(jugador.getName(), getBalance(jugador) - cantidad);
	}

	@Override
	public void depositPlayer(Player jugador, double cantidad){
		saldos.put(jugador.getName(), getBalance(jugador) + cantidad);
	}

}
