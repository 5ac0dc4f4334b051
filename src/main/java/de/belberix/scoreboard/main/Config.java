/*
 * Loads config.yml from Main.pluginfolder into the static config field, which every other method
 * here reads, so loadConfig must run before them. A missing file is first created with a header
 * and the scoreboard, prefix and chat lists as defaults; the file is then read again and
 * addDefaults runs. addDefaults first migrates older layouts through recoverOldConfig, then adds
 * each missing scalar key from a built-in table, giving it a boolean, int, double or string type,
 * and saves through the plugin only if something changed.
 */
package de.belberix.scoreboard.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	/**
	 * Null until loadConfig assigns it; replaced on each load.
	 */
	public static FileConfiguration config;
	
	public static void addDefaults() {
		boolean needUpdate = false;
		if(config.getBoolean("debug.aktivieren")) {
			Main.pl.getLogger().info(" ---------- [Scoreboard]");
			Main.pl.getLogger().info(" ");
		}
		// Defaults are held as strings and typed in the loop below: "30" is not "true" or "false",
		// parses as int 30 and is stored as a number, while "&bScoreboard" fails both parses and
		// stays a string.
		HashMap<String, String> configs = new HashMap<String, String>();
		configs.put("scoreboard.aktivieren", "true");
		configs.put("scoreboard.name", "&bScoreboard");
		configs.put("scoreboard.interval", "30");
		
		configs.put("tablist.aktivieren", "true");
		configs.put("tablist.header", "&eDie Tablist kannst du in der Config einstellen %newline%&cDies ist der Tablist-Header.%newline%");
		configs.put("tablist.footer", "%newline%Dies ist der Footer!");
		
		configs.put("prefix.pexsupport", "false");
		
		configs.put("chat.aktivieren", "true");
		configs.put("chat.pexsupport", "false");
		configs.put("chat.colorperm", "chat.color");
		
		configs.put("update.autoupdater", "true");
		
		configs.put("debug.aktivieren", "false");
		
		// Migration runs before defaults are filled, so a header moved from tablist.zeile1 counts
		// as present and is not replaced by the default text.
		if(recoverOldConfig()) {
			Main.pl.getLogger().info(" ");
			needUpdate = true;
		}
		for(String c : configs.keySet()) {
			boolean end = false;
			// Only keys missing from the file are written; existing values, even of another type,
			// are kept.
			if(checkNull(c)) {
				String value = configs.get(c);
				if(!end && value.equals("true")) {
					config.set(c, true);	
					end = true;
				}
				if(!end && value.equals("false")) {
					config.set(c, false);	
					end = true;
				}
				if(!end) {
					try {
						int i = Integer.parseInt(value);
						config.set(c, i);
						end = true;
					} catch(Exception e) {}
				}
				if(!end) {
					try {
						double i = Double.parseDouble(value);
						config.set(c, i);
						end = true;
					} catch(Exception e) {}
				}
				if(!end) {
					config.set(c, value);
					end = true;
				}
				needUpdate = true;
			}
			
		}
		//Speichern
		if(needUpdate) {
			Main.pl.saveConfig();
		} else {
			Main.pl.getLogger().info("Es wurden keine Fehler in der Config gefunden!");
		}
		if(config.getBoolean("debug.aktivieren")) {
			Main.pl.getLogger().info(" ");
			Main.pl.getLogger().info(" ---------- [Scoreboard]");
		}
		return;
	}

	/**
	 * Returns true only for a missing key: a boolean value, or any value that getString returns as
	 * non-null, counts as present. Each check is logged only with debug.aktivieren set.
	 */
	public static boolean checkNull(String s) {
		if(config.isBoolean(s)) {
			if(config.getBoolean("debug.aktivieren")) {
				Main.pl.getLogger().info("-> Checked Boolean \""+ s +"\" - Value: "+config.getBoolean(s));}
			return false;
		} else {
			if(config.getString(s) != null) {
				if(config.getBoolean("debug.aktivieren")) {
					Main.pl.getLogger().info("-> Checked String \""+ s +"\" - Value: "+config.getString(s));}
				return false;
			} else {
				if(config.getBoolean("debug.aktivieren")) {
					Main.pl.getLogger().info("-> Added String \""+ s +"\" to Config!");}
					return true;
		}
			
		}
		
		
	}
	
	/**
	 * Writes the static config to config.yml in the plugin folder; an IOException is printed and
	 * not rethrown.
	 */
	public void saveConfig() {
		try {
			File folder = new File(Main.pluginfolder);
			config.save(new File(folder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static FileConfiguration loadConfig() {
		
		File folder = new File(Main.pluginfolder);
		// mkdir creates only the last folder level.
		if(!folder.exists()) {
			folder.mkdir();
		}
		File file = new File(Main.pluginfolder + "/config.yml");
		if (!file.exists()) {
			try {
				file.createNewFile();
				// The new, empty file is loaded so the header and list defaults can be set on it
				// and saved before the normal load below.
				config = YamlConfiguration.loadConfiguration(new File(folder, "config.yml"));
				
				config.options().header("Du kannst hier das Scoreboard, die Tablist, Prefixe und Messages  einstellen.\n \n"
						+ "Scoreboard einstellen:\nF\u00fcr eine Leere Zeile mach - ' '  \nAchte darauf, dass du nach jeder Leerzeile einen Abstand mehr rein machst!!\n - ' '\n - '  '\n"
						+ "Du kannst folgende Platzhalter verwenden: %playeronline%, %playermax%, %rang%, %geld%, %name%, %uhrzeit%, %welt%\n"
						+ "Bei 'interval' kannst du einstellen, wie oft sich das Scoreboard updaten soll (in Sekunden).\n"
						+ "\nTablist einstellen:\n"
						+ "Du kannst folgende Platzhalter verwenden: %playeronline%, %playermax%, %rang%, %geld%, %name%, %uhrzeit%, %welt%, %newline%"
						+ "\n\nPrefixe einstellen:\n"
						+ "Du kannst wie immer alle Farben verwenden. Du musst 3x %%% machen, damit du prefix und permission trennen kannst. (Beispiel: '&7[&cOwner&7]%%%permission.owner' )\n"
						+ "Wenn du pexsupport aktivierst, ben\u00f6tigst du das Plugin PermissionsEx. Du musst dann aber hinter den %%% den Name der erstellten Group\n"
						+ "in Pex hinschreiben. Hierzu auch ein Beispiel: '&7[&cOwner&7]%%%owner' "
						+ "\n\nChat einstellen:\n"
						+ "Der Chat ist genau gleich zum Konfigurieren, wie die Prefixe. Der einzigste unterschied, weshalb man ihn extra einstellen muss ist, dass man ihn l\u00e4nger machen kann.\n"
						+ "Du kannst zum Beispiel in Tab-Prefixen nicht &7[&bSupporter&7] &b schreiben, da es zu lang w\u00e4re. Im Chat funktioniert das.\n"
						+ "Du kannst folgende Platzhalter verwenden: %playeronline%, %playermax%, %rang%, %geld%, %name%, %uhrzeit%, %welt%"
						+ "\n\nUpdater einstellen:\n"
						+ "Wenn du den Autoupdater aktivierst und eine neue Version verf\u00fcgbar ist, wird diese Automatisch beim Stoppen des Servers installiert."
						+ "\nWenn du diese Funktion deaktivierst, erh\u00e4lst du keine Updates mehr!");

				ArrayList<String> scores = new ArrayList<String>();
				scores.add("&cSpieler: ");
				scores.add("&6%playeronline% / %playermax%");
				scores.add(" ");
				scores.add("&cDein Name:");
				scores.add("&7%name%");
				scores.add("  ");
				scores.add("&bDeine Welt:");
				scores.add("&a%welt%");

				config.addDefault("scoreboard.scores", scores);

				ArrayList<String> prefixe = new ArrayList<String>();
				prefixe.add("&7[&cOwner&7] &7%%%rang.owner");
				prefixe.add("&7[&bSup&7] &7%%%rang.supporter");
				prefixe.add("&7[&aSpieler&7] %%%rang.spieler");
				config.addDefault("prefix.list", prefixe);

				ArrayList<String> chatprefix = new ArrayList<String>();
				chatprefix.add("&7[&cOwner&7] &7%name% -> %%%rang.owner");
				chatprefix.add("&7[&bSupporter&7] &7%name% -> %%%rang.supporter");
				chatprefix.add("&7[&aSpieler&7] &7%name% -> %%%rang.spieler");
				config.addDefault("chat.list", chatprefix);

				// copyDefaults makes save write the added defaults into the file; without it the
				// three lists would stay only in memory.
				config.options().copyDefaults(true);
				
				config.save(file);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Runs whether or not the file was just made, so config holds what is on disk when
		// addDefaults starts.
		config = YamlConfiguration.loadConfiguration(new File(folder, "config.yml"));
		addDefaults();
		return config;
	}

	/**
	 * Turns non-boolean values of the six switch keys into booleans, moves tablist.zeile1 and
	 * zeile2 to header and footer, and forces scoreboard.interval to an int. Returns true when a
	 * switch or tablist key changed; an interval change alone leaves it false.
	 */
	public static boolean recoverOldConfig() {
		boolean needUpdate = false;
		ArrayList<String> booleans = new ArrayList<>();
		booleans.add("scoreboard.aktivieren");
		booleans.add("tablist.aktivieren");
		booleans.add("prefix.pexsupport");
		booleans.add("chat.aktivieren");
		booleans.add("chat.pexsupport");
		booleans.add("update.autoupdater");
		for(String s : booleans) {
			// A value that is there but not a boolean becomes parseBoolean of its string, so only
			// "true", in any case, gives true. A missing key is left to the default loop.
			if(!config.isBoolean(s) && config.get(s) != null) {
				config.set(s, Boolean.parseBoolean(config.getString(s)));
				Main.pl.getLogger().info("-> recovered Boolean \""+ s +"\"");
				needUpdate = true;
			}
		}
		if(config.getString("tablist.zeile1") != null) {
			config.set("tablist.header", config.get("tablist.zeile1"));
			// Setting null removes the old key.
			config.set("tablist.zeile1", null);
			needUpdate = true;
		}
		if(config.getString("tablist.zeile2") != null) {
			config.set("tablist.footer", config.get("tablist.zeile2"));
			config.set("tablist.zeile2", null);
			needUpdate = true;
		}
		// A double interval is truncated, 2.9 becoming 2; a missing key or any other type becomes
		// 30.
		if(!config.isInt("scoreboard.interval")) {
			int i = 30;
			if(config.isDouble("scoreboard.interval")) {
				i = (int) config.getDouble("scoreboard.interval");
			}
			
			config.set("scoreboard.interval", i);		
		}
		return needUpdate;
	}
}
