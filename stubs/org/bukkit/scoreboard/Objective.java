// Stand-in for a Bukkit objective: a title and a score a line.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	private final Scoreboard board;
	public final Map<String, Integer> scores = new LinkedHashMap<>();
	public String displayName = "";

	Objective(Scoreboard board) { this.board = board; }

	public void setDisplaySlot(DisplaySlot slot) { board.sidebar = this; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public Score getScore(String entry) { return score -> scores.put(entry, score); }
}
