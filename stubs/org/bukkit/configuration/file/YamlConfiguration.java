// Stand-in for Bukkit's YamlConfiguration: leading '# ' lines are the header.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			String text = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
			Matcher header = Pattern.compile("(#.*\n)*#.*").matcher(text);
			if (header.lookingAt()) {
				config.options().header(header.group().replaceAll("(?m)^# ?", ""));
			}
			Object root = new Yaml().load(text);
			// A top level that is not a map leaves the config empty without a word, whereas Bukkit
			// reports it as invalid.
			if (root instanceof Map) {
				config.root = (Map<String, Object>) root;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}
}
