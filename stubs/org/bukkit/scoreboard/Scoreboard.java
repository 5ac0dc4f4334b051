// Stand-in for a Bukkit scoreboard: teams, each player's team, the sidebar.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard {

	private final Map<String, Team> teams = new HashMap<>();
	final Map<String, Team> playerTeams = new HashMap<>();
	Objective sidebar;

	public Team getTeam(String name) { return teams.get(name); }

	public Team registerNewTeam(String name) {
		// An existing name is silently replaced here, whereas Bukkit throws
		// IllegalArgumentException.
		teams.put(name, new Team(this));
		return teams.get(name);
	}

	public Team getPlayerTeam(Player player) { return playerTeams.get(player.getName()); }

	public Objective registerNewObjective(String name, String criteria) { return new Objective(this); }

	public Objective getObjective(DisplaySlot slot) { return sidebar; }
}
