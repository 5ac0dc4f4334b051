// Stand-in for Bukkit's JavaPlugin: data folder, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private File dataFolder;
	private Logger logger;

	// Set by the console server before onEnable.
	public final void init(File dataFolder, String name) {
		this.dataFolder = dataFolder;
		this.logger = Logger.getLogger(name);
	}

	public File getDataFolder() { return dataFolder; }

	public Logger getLogger() { return logger; }

	public abstract FileConfiguration getConfig();

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe(e.toString());
		}
	}

	public abstract void onEnable();
}
