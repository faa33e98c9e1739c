/*
 * Replaces the server's leave broadcast for a quitting player with what Main.sendCustomQuitMsg
 * sends, but only when Main.checkCustomQuitMsg accepts that player and the config key
 * enable_leave_message holds exactly "true". The constructor registers the listener itself, so
 * building it is enough to get quit events.
 */
package me.galrania.listeners.quit;

import me.galrania.listeners.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener{

	private Main main;

	public QuitListener(Main main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// The player's own message replaces the server's default while leave messages are enabled
		if(main.checkCustomQuitMsg(p) && "true".equals(main.getConfig().getString("enable_leave_message"))) {
			e.setQuitMessage(null);
			main.sendCustomQuitMsg(p);
		}
	}
}
