/*
 * Keeps per-player join messages in players.yml, keyed by UUID string, using the config and plugin
 * fields inherited from AbstractFile. newPlayer writes an entry for an online target and saves the
 * file. customMessage checks whether an entry exists, and customMsg broadcasts it with <player>
 * replaced.
 */
package me.galrania.listeners.files;

import java.io.File;
import java.io.IOException;

import me.galrania.listeners.Main;
import me.galrania.listeners.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlayerData extends AbstractFile{

	public PlayerData(Main main) {
		super(main, "players.yml");
	}
	
	public void newPlayer(Player p, String playerName, String joinMessage) {
		Player target = Bukkit.getPlayerExact(playerName);
		if(target == null) {
			p.sendMessage(ChatColor.YELLOW + "XJoinMsg - " + ChatColor.RED + "This command only works on players that are currently online.");
		}else {
			// Keyed by the target's UUID, so the entry survives name changes; an existing entry is
			// overwritten.
			config.set(target.getUniqueId().toString(), joinMessage);
			p.sendMessage(ChatColor.YELLOW + "XJoinMsg - " + "Joinmessage for " + target.getName() + " is now:");
			p.sendMessage(Utils.chat(joinMessage));
		}
		// Runs in both branches, so the file is rewritten even when the target was offline.
		saveFile();
	}
	
	public boolean customMessage(Player p) {
		if(config.getString(p.getUniqueId().toString()) == null) {
			return false;
		}else {
			return true;
		}
	}
	
	public void customMsg(Player p) {
		// Expects an entry to exist. "<player>" is replaced before color codes are translated, so
		// "&e<player> arrived" becomes "&eBob arrived" for Bob.
		Bukkit.broadcastMessage(Utils.chat(config.getString(p.getUniqueId().toString()).replace("<player>", p.getName())));
		
	}

	public void saveFile() {
		try {
			// Writes to players.yml in the plugin data folder; failures are printed, not rethrown.
			config.save(new File(main.getDataFolder(), "players.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
