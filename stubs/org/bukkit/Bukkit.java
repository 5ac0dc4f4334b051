// Stand-in for the Bukkit API's entry point; ConsoleServer sets its state.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	static List<Player> players;
	static PluginManager pluginManager;
	static BukkitScheduler scheduler;
	static ServicesManager servicesManager;

	public static List<Player> getOnlinePlayers() { return players; }

	/**
	 * This stub returns a fixed 20, whereas Bukkit returns the server's configured player limit.
	 */
	public static int getMaxPlayers() { return 20; }

	public static String getBukkitVersion() { return System.getProperty("bukkit.version", "1.15.2-R0.1-SNAPSHOT"); }

	public static PluginManager getPluginManager() { return pluginManager; }

	public static BukkitScheduler getScheduler() { return scheduler; }

	public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

	public static ServicesManager getServicesManager() { return servicesManager; }
}
