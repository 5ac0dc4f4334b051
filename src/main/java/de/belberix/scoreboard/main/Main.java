package de.belberix.scoreboard.main;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin {

	public static Main pl;
	public static String pluginfolder;

	@Override
	public void onEnable() {
		pl = this;
		pluginfolder = getDataFolder().getPath();
		Config.loadConfig();
		Bukkit.getPluginManager().registerEvents(new Chat(), this);
	}

	// Config.addDefaults saves through saveConfig, so the plug-in's config is the one Config holds.
	@Override
	public FileConfiguration getConfig() {
		return Config.config;
	}

	public static String getBukkitVersion() {
		return Bukkit.getBukkitVersion();
	}

	public static String replaceHolders(Player p, String text) {
		Team team = p.getScoreboard().getPlayerTeam(p);
		Economy economy = Bukkit.getServicesManager().load(Economy.class);
		return ChatColor.translateAlternateColorCodes('&', text)
				.replace("%playeronline%", String.valueOf(Bukkit.getOnlinePlayers().size()))
				.replace("%playermax%", String.valueOf(Bukkit.getMaxPlayers()))
				.replace("%rang%", team == null ? "" : team.getPrefix())
				.replace("%geld%", economy == null ? "" : String.valueOf(economy.getBalance(p.getName())))
				.replace("%name%", p.getName())
				.replace("%uhrzeit%", new SimpleDateFormat("HH:mm").format(new Date()))
				.replace("%welt%", p.getWorld().getName())
				.replace("%newline%", "\n");
	}
}
