/*
 * Chooses what a join broadcasts. A first join gets the config's firstJoin_message. A returning
 * player gets either what Main.sendCustomMsg sends, when Main.checkCustomMsg accepts them, or the
 * config's join_message. Each case has its own enable flag, and config messages have <player>
 * replaced with the name before Utils.chat.
 */
package me.galrania.listeners.join;

import me.galrania.listeners.Main;
import me.galrania.listeners.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{

	private Main main;

	public JoinListener(Main main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// When a flag is off, the server's default join line stays in the event.
		if(!p.hasPlayedBefore()) {
			if(enabled("enable_firstJoin_message"))
				e.setJoinMessage(message("firstJoin_message", p));
		}else if(enabled("enable_join_message")) {
			// The player's own message replaces the server's default
			if(main.checkCustomMsg(p)) {
				e.setJoinMessage(null);
				main.sendCustomMsg(p);
			}else {
				e.setJoinMessage(message("join_message", p));
			}
		}
	}

	// Only the exact string "true" counts as enabled, as in Main
	private boolean enabled(String key) {
		return "true".equals(main.getConfig().getString(key));
	}

	private String message(String key, Player p) {
		return Utils.chat(main.getConfig().getString(key).replace("<player>", p.getName()));
	}
}
