// Stand-in for Vault's economy: balances by name, in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {

	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(String name) { return balances.getOrDefault(name, 0.0); }

	public void depositPlayer(String name, double amount) { balances.merge(name, amount, Double::sum); }
}
