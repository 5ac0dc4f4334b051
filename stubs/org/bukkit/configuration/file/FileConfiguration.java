// Stand-in for Bukkit's file configuration: a YAML tree with dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;

	/**
	 * Unlike Bukkit, this stub never falls back to values given by addDefault, so a missing path
	 * gives null.
	 */
	public Object get(String path) {
		Object o = root;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

	public boolean getBoolean(String path) { return isBoolean(path) && (Boolean) get(path); }

	public int getInt(String path) { return (int) getDouble(path); }

	public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			// Every element is turned into text here, nested maps and lists included, whereas
			// Bukkit keeps only strings and primitive wrappers.
			for (Object o : (List<?>) get(path)) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	public boolean isBoolean(String path) { return get(path) instanceof Boolean; }

	public boolean isInt(String path) { return get(path) instanceof Integer; }

	public boolean isDouble(String path) { return get(path) instanceof Double; }

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	public Options options() { return new Options(); }

	public void save(File file) throws IOException {
		for (String path : defaults.keySet()) {
			if (copyDefaults && get(path) == null) {
				set(path, defaults.get(path));
			}
		}
		StringBuilder text = new StringBuilder();
		if (header != null) {
			text.append("# ").append(header.replace("\n", "\n# ")).append("\n\n");
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.append(new Yaml(options).dump(root)).toString().getBytes("UTF-8"));
	}

	public class Options {

		public Options header(String value) {
			header = value;
			return this;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
