/*
 * Creates scoreboard teams whose prefixes come from prefix.list and puts online players into them.
 * registerTeams chooses the team setup by a substring of Main.getBukkitVersion(). For 1.7 to 1.12,
 * register_1_8 names each team after its list index, and registerPlayer looks teams up by that
 * same name on the same board, so teams must be registered first. A player is matched by
 * PermissionsEx group when prefix.pexsupport is true, otherwise by permission.
 */
package de.belberix.scoreboard.prefix;

import de.belberix.scoreboard.main.Main;
import de.belberix.scoreboard.versions.version_1_13;
import de.belberix.scoreboard.versions.version_1_14;
import de.belberix.scoreboard.versions.version_1_15;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PrefixManager {

	static Main pl = Main.pl;

	public static void registerTeams(Scoreboard board) {

		// Checked newest first; a version string matching none of these falls to the 1.15 setup.
		if (Main.getBukkitVersion().contains("1.15")) {
			version_1_15.registerTeam(board);
		} else if (Main.getBukkitVersion().contains("1.14")) {
			version_1_14.registerTeam(board);
		} else if (Main.getBukkitVersion().contains("1.13")) {
			version_1_13.registerTeam(board);
		} else if (Main.getBukkitVersion().contains("1.12")) {
			register_1_8(board);
		} else if (Main.getBukkitVersion().contains("1.11")) {
			register_1_8(board);
		} else if (Main.getBukkitVersion().contains("1.10")) {
			register_1_8(board);
		} else if (Main.getBukkitVersion().contains("1.9")) {
			register_1_8(board);
		} else if (Main.getBukkitVersion().contains("1.8")) {
			register_1_8(board);
		} else if (Main.getBukkitVersion().contains("1.7")) {
			register_1_8(board);
		} else {
			version_1_15.registerTeam(board);
		}
	}


	
	public static void register_1_8(Scoreboard board) {

		int i = 0;
		for (String prefixlist : pl.getConfig().getStringList("prefix.list")) {
			// The length includes '&' codes before translation. A prefix that is too long gets no
			// team, but i still advances: the index is the entry's place in the list.
			if(prefixlist.split("%%%")[0].length() <= 16) {
				// Index 3 gives team "03team-3" and index 12 gives "12team-12"; registerPlayer
				// rebuilds the same names.
				String paddedIndex = String.valueOf(i);
				if (i < 10) {
					paddedIndex = "0" + i;
				}
				Team t = board.getTeam(paddedIndex + "team-" + i);
				// An existing team keeps its prefix, so a changed list entry takes effect only on
				// a board without that team.
				if (t == null) {
					t = board.registerNewTeam(paddedIndex + "team-" + i);
					t.setPrefix(ChatColor.translateAlternateColorCodes('&', prefixlist.split("%%%")[0]));
				}
			} else {
				System.out.println("§cDer Prefix ist zu lang! Er darf nicht mehr als 16 Zeichen haben! " + prefixlist.split("%%%")[0]);
			}
			i++;
		}
	}


	public static void registerPlayer(Scoreboard board) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			int i = 0;
			boolean run = true;
			// Each player joins the team of the first matching entry that has a team (a prefix too
			// long for 1.7 to 1.12 has none). Every entry needs "%%%".
			for (String prefixlist : pl.getConfig().getStringList("prefix.list")) {
				if(run) {
					String paddedIndex = String.valueOf(i);
					if (i < 10) {
						paddedIndex = "0" + i;
					}
					// A missing team (null) is skipped without stopping the search.
					Team t = board.getTeam(paddedIndex + "team-" + i);
					if (pl.getConfig().getBoolean("prefix.pexsupport")) {
						if (t != null && PermissionsEx.getUser(p).inGroup(prefixlist.split("%%%")[1])) {
							t.addPlayer(p);
							run = false;
						}
					} else {
						if (t != null && p.hasPermission(prefixlist.split("%%%")[1])) {
							t.addPlayer(p);
							run = false;
						}
					}
					i++;
				}
			}
		}
	}

}
