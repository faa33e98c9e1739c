package me.galrania.listeners.files;

import java.io.File;
import java.io.IOException;

import me.galrania.listeners.Main;
import me.galrania.listeners.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class LeaveData extends AbstractFile {

	public LeaveData(Main main) {
		// This file name must match the one used in saveFile.
		super(main, "playerleavemsg.yml");
	}
	
	// Create a new players entry on the file with UUID as key and custom leave message as value
	public void newPlayer(Player p, String playerName, String quitMessage) {
		
		// Only an online player with this exact name is found. The entry is keyed by UUID, so it
		// survives name changes.
		Player target = Bukkit.getPlayerExact(playerName);
		
		if(target == null)
			p.sendMessage(ChatColor.YELLOW + "XJoinMsg - " + ChatColor.RED + 
					"This command only works on players that are currently online.");
		else {
			config.set(target.getUniqueId().toString(), quitMessage);
			p.sendMessage(ChatColor.YELLOW + "XJoinMsg - QuitMessage for " + target.getName() +" is now:");
			p.sendMessage(Utils.chat(quitMessage));
		}
			
		// Runs even when no player was found, rewriting the unchanged file.
		saveFile();
	}
	
	// Check if the player has a custom leave message
	public boolean customMessage(Player p) {

		if(config.getString(p.getUniqueId().toString()) == null)
			return false;
		else
			return true;
	}
	
	// Broadcast the player's custom leave message
	public void customMsg(Player p) {
		
		// Precondition: customMessage(p) is true, or getString returns null and replace throws.
		// The text "<player>" is replaced with the current name.
		Bukkit.broadcastMessage(Utils.chat(config.getString(p.getUniqueId().toString()).replace("<player>", p.getName())));
	}
	
	// Save everything to the file
	public void saveFile() {
		
		try {
			config.save(new File(main.getDataFolder(), "playerleavemsg.yml"));
		} catch (IOException e) {
			// A failed write is only printed, and the entry stays in memory.
			e.printStackTrace();
		}
	}
}
