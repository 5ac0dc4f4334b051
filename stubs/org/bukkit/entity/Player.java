// Stand-in for an online Bukkit player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.World;
import org.bukkit.scoreboard.Scoreboard;

public class Player {

	private final String name;
	private final List<String> permissions;
	private Scoreboard scoreboard = new Scoreboard();
	public String header = "", footer = "";

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() { return name; }

	/**
	 * Only names listed at join count, whereas Bukkit also honours operator status and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public World getWorld() { return new World("world"); }

	public Scoreboard getScoreboard() { return scoreboard; }

	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

	public void setPlayerListHeaderFooter(String header, String footer) {
		this.header = header;
		this.footer = footer;
	}
}
