// Stand-in for the Bukkit API: static access to the running server stand-in.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	// Online player with this name, in any case, or null
	public static Player getPlayerExact(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static void broadcastMessage(String message) {
		server.out.println("[broadcast] " + message);
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
