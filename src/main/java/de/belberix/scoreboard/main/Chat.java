/*
 * Rewrites the chat format when chat.aktivieren is true. A player with the chat.colorperm
 * permission gets '&' turned into '§'. The first chat.list entry whose part after "%%%" names the
 * player's PermissionsEx group or a held permission supplies the prefix, with placeholders
 * replaced, put before the message. With no match the format stays as the event had it.
 */
package de.belberix.scoreboard.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Chat implements Listener {
	
	static Main pl = Main.pl;
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		if(pl.getConfig().getBoolean("chat.aktivieren")) {
			String Message = "";
			if(p.hasPermission(pl.getConfig().getString("chat.colorperm"))) {
				Message = e.getMessage().replace("&", "§");
			} else {
				Message = e.getMessage();
			}
			// The message becomes part of the format string, so '%' must be escaped
			Message = Message.replace("%", "%%");
			// Cleared on the first match, so later entries cannot overwrite the format already
			// set.
			boolean run = true;
			for(String prefixlist : pl.getConfig().getStringList("chat.list")) {
				if(run) {
					if(pl.getConfig().getBoolean("chat.pexsupport")) {
						if(PermissionsEx.getUser(p).inGroup(prefixlist.split("%%%")[1])) {
							e.setFormat(Main.replaceHolders(p, prefixlist.split("%%%")[0]) + Message);
							run = false;
						}
					} else {
						if(p.hasPermission(prefixlist.split("%%%")[1])) {
							e.setFormat(Main.replaceHolders(p, prefixlist.split("%%%")[0]) + Message);
							run = false;
						}
					}
				}
			}
		}

	}

}
