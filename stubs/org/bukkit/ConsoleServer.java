// Stand-in for the server host: loads the plug-in as Bukkit would, reads console commands.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	public static File plugins;
	private static Economy economy;

	public static void main(String[] args) throws Exception {
		load(new File("plugins"));
		Scanner in = new Scanner(System.in, "UTF-8");
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			System.out.println(command(line));
		}
	}

	public static void load(File folder) throws Exception {
		plugins = folder;
		folder.mkdirs();
		Bukkit.players = new ArrayList<>();
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.servicesManager = new ServicesManager();
		Bukkit.servicesManager.register(Economy.class, economy = new Economy());
		// Unlike Bukkit, which reads plugin.yml from each plugin jar in the plugins folder, this
		// loads only the single plugin.yml on the classpath and creates its main class directly,
		// calling onEnable at once with no onLoad first.
		Map<?, ?> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File(folder, name), name);
		plugin.onEnable();
	}

	public static String command(String line) throws Exception {
		String[] a = line.split(" ", 3);
		Player p = null;
		for (Player online : Bukkit.players) {
			p = online.getName().equals(a[a.length > 1 ? 1 : 0]) ? online : p;
		}
		switch (a[0]) {
		case "join":
			String[] words = line.split(" ");
			Bukkit.players.add(new Player(a[1], Arrays.asList(words).subList(2, words.length)));
			break;
		case "chat":
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, a[2]);
			Bukkit.pluginManager.callEvent(event);
			return String.format(event.getFormat(), p.getName(), event.getMessage());
		case "money":
			economy.depositPlayer(a[1], Double.parseDouble(a[2]));
			break;
		case "wait":
			for (int t = 0; t < Double.parseDouble(a[1]) * 20; t++) {
				Bukkit.scheduler.tick();
				Thread.sleep(50);
			}
			break;
		case "show":
			Team team = p.getScoreboard().getPlayerTeam(p);
			StringBuilder s = new StringBuilder("Prefix: " + (team == null ? "" : team.getPrefix()));
			Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			if (sidebar != null) {
				s.append("\nSidebar: " + sidebar.displayName);
				sidebar.scores.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> s.append("\n  " + e.getKey()));
			}
			return s + "\nHeader: " + p.header + "\nFooter: " + p.footer;
		default:
			return "Unbekannter Befehl: " + a[0];
		}
		return "";
	}
}
