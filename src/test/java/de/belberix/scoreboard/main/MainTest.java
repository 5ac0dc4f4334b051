package de.belberix.scoreboard.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		if (text != null) {
			Files.write(file.toPath(), text.getBytes(UTF_8));
		}
		return file;
	}

	@Test
	public void firstStartWritesHeaderAndTypedDefaults() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		File file = file("Scoreboard/config.yml", null);
		assertTrue(new String(Files.readAllBytes(file.toPath()), UTF_8).startsWith("# Du kannst hier das Scoreboard"));
		FileConfiguration c = YamlConfiguration.loadConfiguration(file);
		assertEquals(8, c.getStringList("scoreboard.scores").size());
		assertEquals("&7[&cOwner&7] &7%%%rang.owner", c.getStringList("prefix.list").get(0));
		assertEquals(3, c.getStringList("chat.list").size());
		for (String key : new String[] {"scoreboard.aktivieren", "tablist.aktivieren", "chat.aktivieren", "update.autoupdater"}) {
			assertEquals(key, Boolean.TRUE, c.get(key));
		}
		assertEquals(Boolean.FALSE, c.get("chat.pexsupport"));
		assertEquals(30, c.get("scoreboard.interval"));
		assertEquals("chat.color", c.get("chat.colorperm"));
	}

	@Test
	public void oldConfigIsRepairedThenFoundSound() throws Exception {
		File file = file("Scoreboard/config.yml", "scoreboard:\n  aktivieren: 'true'\n  interval: 12.9\ntablist:\n  zeile1: Alt\n");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		Logger logger = Logger.getLogger("Scoreboard");
		logger.addHandler(handler);
		ConsoleServer.load(tmp.getRoot());
		FileConfiguration c = YamlConfiguration.loadConfiguration(file);
		assertEquals(Boolean.TRUE, c.get("scoreboard.aktivieren"));
		assertEquals(12, c.get("scoreboard.interval"));
		assertEquals("Alt", c.get("tablist.header"));
		assertNull(c.get("tablist.zeile1"));
		assertEquals("chat.color", c.get("chat.colorperm"));
		handler.flush();
		assertFalse(log.toString("UTF-8").contains("keine Fehler"));

		c.set("debug.aktivieren", true);
		c.save(file);
		ConsoleServer.load(tmp.getRoot());
		handler.flush();
		assertTrue(log.toString("UTF-8").contains("Es wurden keine Fehler in der Config gefunden!"));
		assertTrue(log.toString("UTF-8").contains("-> Checked String \"chat.colorperm\" - Value: chat.color"));
	}

	@Test
	public void chatFormatByFirstMatchingPermission() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		ConsoleServer.command("join Anna rang.supporter rang.spieler chat.color");
		ConsoleServer.command("join Ben rang.spieler");
		ConsoleServer.command("join Cara");
		assertEquals("§7[§bSupporter§7] §7Anna -> 100% §agut", ConsoleServer.command("chat Anna 100% &agut"));
		assertEquals("§7[§aSpieler§7] §7Ben -> 100% &agut", ConsoleServer.command("chat Ben 100% &agut"));
		assertEquals("<Cara> 100% &agut", ConsoleServer.command("chat Cara 100% &agut"));
	}

	@Test
	public void permissionsExGroupsDecide() throws Exception {
		ConsoleServer.load(tmp.getRoot());
		file("PermissionsEx/permissions.yml", "users:\n  Anna:\n    group:\n    - rang.supporter\n");
		Config.config.set("chat.pexsupport", true);
		ConsoleServer.command("join Anna rang.owner");
		assertEquals("§7[§bSupporter§7] §7Anna -> hallo", ConsoleServer.command("chat Anna hallo"));
	}
}
