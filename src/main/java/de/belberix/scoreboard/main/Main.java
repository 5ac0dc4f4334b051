/*
 * Loads the configuration, registers the chat listener and rebuilds every online player's
 * scoreboard on a repeating timer. Each rebuild makes a fresh board and has PrefixManager add
 * teams and memberships. Then, as the scoreboard and tablist switches say, it fills a sidebar and
 * the tab header and footer. All shown text goes through replaceHolders, which reads the team
 * prefix from the player's current board. pl is assigned first because static code reads the
 * config through it.
 */
package de.belberix.scoreboard.main;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import de.belberix.scoreboard.prefix.PrefixManager;

public class Main extends JavaPlugin {

	public static Main pl;
	public static String pluginfolder;

	@Override
	public void onEnable() {
		pl = this;
		pluginfolder = getDataFolder().getPath();
		Config.loadConfig();
		Bukkit.getPluginManager().registerEvents(new Chat(), this);
		// The interval is in seconds and the scheduler counts 20 ticks a second, so 30 gives a
		// 600-tick period; a delay of 0 runs the first update at once.
		Bukkit.getScheduler().runTaskTimer(this, () -> updateScoreboard(), 0, getConfig().getInt("scoreboard.interval") * 20L);
	}

	// Each player gets a board of his own with every player's team, then his sidebar and tab list.
	public static void updateScoreboard() {
		FileConfiguration c = pl.getConfig();
		for (Player p : Bukkit.getOnlinePlayers()) {
			Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
			PrefixManager.registerTeams(board);
			PrefixManager.registerPlayer(board);
			// This must come before any text is filled in, because %rang% in replaceHolders reads
			// the team from this new board.
			p.setScoreboard(board);
			if (c.getBoolean("scoreboard.aktivieren")) {
				Objective o = board.registerNewObjective("scoreboard", "dummy");
				o.setDisplaySlot(DisplaySlot.SIDEBAR);
				o.setDisplayName(replaceHolders(p, c.getString("scoreboard.name")));
				List<String> scores = c.getStringList("scoreboard.scores");
				for (int i = 0; i < scores.size(); i++) {
					// Scores count down from the list size, so three lines get 3, 2 and 1, putting
					// the first line on top. Lines that render to the same text share one entry
					// with the later score.
					o.getScore(replaceHolders(p, scores.get(i))).setScore(scores.size() - i);
				}
			}
			if (c.getBoolean("tablist.aktivieren")) {
				p.setPlayerListHeaderFooter(replaceHolders(p, c.getString("tablist.header")), replaceHolders(p, c.getString("tablist.footer")));
			}
		}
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
		// Colour codes are translated before placeholders, so an & in a player or world name stays
		// as typed. A missing team or economy service gives an empty string.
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
