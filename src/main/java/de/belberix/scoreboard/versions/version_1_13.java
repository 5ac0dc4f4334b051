package de.belberix.scoreboard.versions;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Scoreboard;

import de.belberix.scoreboard.main.Main;

public class version_1_13 {

	// Since 1.13 a prefix may be longer than 16 characters, so every entry gets its team "NNteam-i".
	public static void registerTeam(Scoreboard board) {
		int i = 0;
		for (String prefixlist : Main.pl.getConfig().getStringList("prefix.list")) {
			String team = (i < 10 ? "0" : "") + i + "team-" + i;
			board.registerNewTeam(team).setPrefix(ChatColor.translateAlternateColorCodes('&', prefixlist.split("%%%")[0]));
			i++;
		}
	}
}
