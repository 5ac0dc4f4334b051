// Stand-in for a Bukkit team; a player is in one team a board.
package org.bukkit.scoreboard;

import org.bukkit.entity.Player;

public class Team {

	private final Scoreboard board;
	private String prefix = "";

	Team(Scoreboard board) { this.board = board; }

	public String getPrefix() { return prefix; }

	public void setPrefix(String prefix) { this.prefix = prefix; }

	public void addPlayer(Player player) { board.playerTeams.put(player.getName(), this); }
}
