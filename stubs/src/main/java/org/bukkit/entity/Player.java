// Stand-in for the Bukkit API: an online player of the server stand-in, printing what it receives.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final boolean playedBefore;
	private final Set<String> ops;
	private final PrintStream out;

	public Player(String name, boolean playedBefore, Set<String> ops, PrintStream out) {
		this.name = name;
		this.playedBefore = playedBefore;
		this.ops = ops;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	// Offline-mode UUID
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	// An op holds every permission, others none
	public boolean hasPermission(String permission) {
		return ops.contains(name.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
