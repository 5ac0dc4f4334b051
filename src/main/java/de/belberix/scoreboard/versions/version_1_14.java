/*
 * Registers teams exactly as version_1_13 does, by delegating to it.
 */
package de.belberix.scoreboard.versions;

import org.bukkit.scoreboard.Scoreboard;

public class version_1_14 {

	public static void registerTeam(Scoreboard board) {
		version_1_13.registerTeam(board);
	}
}
