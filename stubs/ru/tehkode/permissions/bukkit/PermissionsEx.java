// Stand-in for PermissionsEx: groups from plugins/PermissionsEx/permissions.yml.
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PermissionsEx {

	public static PermissionUser getUser(Player player) {
		File file = new File(ConsoleServer.plugins, "PermissionsEx/permissions.yml");
		// Only groups listed directly under the user count here, whereas PermissionsEx itself also
		// counts inherited groups.
		return YamlConfiguration.loadConfiguration(file).getStringList("users." + player.getName() + ".group")::contains;
	}

	public interface PermissionUser {

		boolean inGroup(String group);
	}
}
