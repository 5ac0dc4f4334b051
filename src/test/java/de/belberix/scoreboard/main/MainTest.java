/*
 * Runs the plug-in end to end on the stub console server. Each test loads it into a temporary
 * plugins folder, drives it with console commands such as join, chat, money and show, and checks
 * the returned text or the written config file. One scheduler tick runs the scoreboard timer,
 * whose first run is due at tick zero. Settings are changed after load by editing Config.config in
 * memory.
 */
package de.belberix.scoreboard.main;

import static org.bukkit.ConsoleServer.command;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates parent folders and writes UTF-8 text, so a config or PermissionsEx file can be in
	 * place before load reads it.
	 */
	private File file(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void firstStartWritesHeaderAndTypedDefaults() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		File file = new File(tmp.getRoot(), "Scoreboard/config.yml");
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("# Du kannst hier das Scoreboard"));
		FileConfiguration c = YamlConfiguration.loadConfiguration(file);
		assertEquals(8, c.getStringList("scoreboard.scores").size());
		assertEquals(3, c.getStringList("chat.list").size());
		for (String key : new String[] {"scoreboard.aktivieren", "tablist.aktivieren", "chat.aktivieren", "update.autoupdater"}) {
			assertEquals(key, true, c.get(key));
		}
		// The value is compared as an Integer, so a default stored as a double or a string would
		// fail here.
		assertEquals(30, c.get("scoreboard.interval"));
	}

	@Test
	public void oldConfigIsRepairedThenFoundSound() throws Exception {
		// The old file has the string 'true', the double 12.9 and the old key zeile1. The test
		// expects them to be repaired to a boolean, the truncated 12 and tablist.header, with the
		// missing chat.colorperm filled in.
		File file = file("Scoreboard/config.yml", "scoreboard:\n  aktivieren: 'true'\n  interval: 12.9\ntablist:\n  zeile1: Alt\n");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// JavaPlugin.init names the logger after the plugin.yml name, which the data folder shows
		// is Scoreboard, so this handler captures the config check messages.
		Logger logger = Logger.getLogger("Scoreboard");
		logger.addHandler(handler);
		ConsoleServer.load(tmp.getRoot());
		FileConfiguration c = YamlConfiguration.loadConfiguration(file);
		assertEquals(true, c.get("scoreboard.aktivieren"));
		assertEquals(12, c.get("scoreboard.interval"));
		assertEquals("Alt", c.get("tablist.header"));
		assertNull(c.get("tablist.zeile1"));
		assertEquals("chat.color", c.get("chat.colorperm"));

		// With debug on, the second load is expected to log each checked key as well as finding no
		// errors in the already repaired file.
		c.set("debug.aktivieren", true);
		c.save(file);
		ConsoleServer.load(tmp.getRoot());
		// StreamHandler buffers its output, so it must be flushed before the log text is read.
		handler.flush();
		assertTrue(log.toString().contains("Es wurden keine Fehler in der Config gefunden!"));
		assertTrue(log.toString().contains("-> Checked String \"chat.colorperm\" - Value: chat.color"));
	}

	@Test
	public void chatFormatByFirstMatchingPermission() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		// Anna matches both the supporter and spieler entries and is expected to get Supporter.
		// Only she has chat.color, so her &a becomes §a while Ben's stays raw, and Cara, matching
		// nothing, keeps the default format.
		command("join Anna rang.supporter rang.spieler chat.color");
		command("join Ben rang.spieler");
		command("join Cara");
		assertEquals("§7[§bSupporter§7] §7Anna -> 100% §agut", command("chat Anna 100% &agut"));
		assertEquals("§7[§aSpieler§7] §7Ben -> 100% &agut", command("chat Ben 100% &agut"));
		assertEquals("<Cara> 100% &agut", command("chat Cara 100% &agut"));
	}

	@Test
	public void permissionsExGroupsDecide() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		file("PermissionsEx/permissions.yml", "users:\n  Anna:\n    group:\n    - rang.supporter\n");
		Config.config.set("chat.pexsupport", true);
		Config.config.set("prefix.pexsupport", true);
		// Anna's only permission is rang.owner, but the PermissionsEx file puts her in group
		// rang.supporter. The Supporter chat format and Sup prefix show that the group decides.
		command("join Anna rang.owner");
		assertEquals("§7[§bSupporter§7] §7Anna -> hallo", command("chat Anna hallo"));
		Bukkit.getScheduler().tick();
		assertTrue(command("show Anna").startsWith("Prefix: §7[§bSup§7] §7\n"));
	}

	@Test
	public void prefixTeamsOnNewAndOldVersions() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		command("join Anna rang.spieler rang.owner");
		command("join Ben rang.spieler");
		Bukkit.getScheduler().tick();
		assertTrue(command("show Anna").startsWith("Prefix: §7[§cOwner§7] §7\n"));
		assertTrue(command("show Ben").startsWith("Prefix: §7[§aSpieler§7] \n"));

		// The owner prefix translates to 21 characters, more than 16, while Ben's Sup prefix is
		// 14. With the version reported as 1.8.8, the test expects Anna to show the §a prefix
		// instead.
		ConsoleServer.load(tmp.getRoot());
		Config.config.set("prefix.list", Arrays.asList("&7[&cAdministrator&7]%%%rang.owner", "&7[&bSup&7] &7%%%rang.sup", "&a%%%rang.spieler"));
		command("join Anna rang.owner rang.spieler");
		command("join Ben rang.sup");
		System.setProperty("bukkit.version", "1.8.8-R0.1-SNAPSHOT");
		Bukkit.getScheduler().tick();
		// Cleared so that later tests see the stub's default 1.15.2 version.
		System.clearProperty("bukkit.version");
		assertTrue(command("show Anna").startsWith("Prefix: §a\n"));
		assertTrue(command("show Ben").startsWith("Prefix: §7[§bSup§7] §7\n"));
	}

	@Test
	public void sidebarAndTablistWithPlaceholders() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		Config.config.set("scoreboard.scores", Arrays.asList("&6%playeronline% / %playermax%", "%rang%%name%", "%geld% %welt%"));
		Config.config.set("tablist.footer", "%uhrzeit%%newline%Ende");
		command("join Anna rang.owner");
		command("money Anna 250");
		Bukkit.getScheduler().tick();
		// The expected text relies on 1 player online against the stub's fixed 20, the deposit of
		// 250 printed as 250.0, and the world named world. The clock is masked to HH:mm because it
		// changes.
		assertEquals("Prefix: §7[§cOwner§7] §7\nSidebar: §bScoreboard\n  §61 / 20\n  §7[§cOwner§7] §7Anna\n  250.0 world\n"
				+ "Header: §eDie Tablist kannst du in der Config einstellen \n§cDies ist der Tablist-Header.\n\nFooter: HH:mm\nEnde",
				command("show Anna").replaceAll("\\d\\d:\\d\\d", "HH:mm"));

		Config.config.set("scoreboard.aktivieren", false);
		// A direct call builds a new board with the sidebar switch off, so no sidebar objective
		// exists and show omits that section.
		Main.updateScoreboard();
		assertFalse(command("show Anna").contains("Sidebar"));
	}
}
