/*
 * Runs a Bukkit plugin that manages join messages. onEnable prepares the data folder, a per-player
 * message store and the default config, then creates the join listener with this plugin. onCommand
 * dispatches five commands by name, and each rejects senders that are not players. Its edits go
 * either to the shared in-memory config, which only onDisable writes to disk, or to the per-player
 * store, which saves its own file. checkCustomMsg and sendCustomMsg give other code holding the
 * plugin access to that store.
 */
package me.galrania.listeners;

import me.galrania.listeners.files.PlayerData;
import me.galrania.listeners.join.JoinListener;
import me.galrania.listeners.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Per-player message store; it stays null until onEnable runs, so the delegating methods and
	 * the player-message command depend on enable having happened first.
	 */
	private PlayerData playerData;
	
	public void onEnable() {
		// The folder is created before PlayerData is built, since the store saves its file inside
		// this folder.
		if(!getDataFolder().exists()){
            getDataFolder().mkdir();
        }
		playerData = new PlayerData(this);
        saveDefaultConfig();
		
		// Constructed with this plugin only after the store and the default config are set up; the
		// object is not kept in a field.
		new JoinListener(this);
	}
	
	/**
	 * True when the store holds a message under the player's UUID.
	 */
	public boolean checkCustomMsg(Player p) {
		return playerData.customMessage(p);
	}
	
	/**
	 * Broadcasts the player's stored message; only meaningful when checkCustomMsg is true for that
	 * player.
	 */
	public void sendCustomMsg(Player p) {
		playerData.customMsg(p);
	}
	
	/**
	 * Each branch matches the command name case-insensitively, in turn. Returning true marks the
	 * command handled; returning false, when no branch matched or returned, lets Bukkit show the
	 * command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//playerjoinmsg
		if(cmd.getName().equalsIgnoreCase("setplayerjoinmsg")) {
			if(!(sender instanceof Player)){
	            sender.sendMessage(Utils.chat("&eXJoinMsg - &cOnly players can use this command"));
	            return true;
			}
			Player p = (Player) sender;
			// With no arguments there is no target name, so usage is shown instead.
			if(args.length == 0){
				p.sendMessage(Utils.chat("&eXJoinMsg - Usage: &a/setplayerjoinmsg <playername> <message>"));
				return true;
			}
			if(p.hasPermission("xjoinmsg.use")){
				String playerName = args[0];
				String joinMessage = "";

				// Joins args from index 1 on, each followed by a space: /setplayerjoinmsg
				// PlayerOne &aHi there gives "&aHi there " with a trailing space. A lone name
				// gives an empty message.
				for (int i = 1; i < args.length; i++)
					joinMessage += args[i] + " ";
				// Looking up the exact online name, storing the message and giving feedback all
				// happen in PlayerData.
				playerData.newPlayer(p, playerName, joinMessage);
				return true;
			}
		}
		//joinmsg admin
		if(cmd.getName().equalsIgnoreCase("setjoinmsg")){
			if(!(sender instanceof Player)){
	            sender.sendMessage(Utils.chat("&cOnly players can use this command."));
	            return true;
	        }
	        Player p = (Player) sender;
			if(args.length == 0){
				p.sendMessage(Utils.chat("&eXJoinMsg - Usage: &a/setjoinmsg <message>"));
				return true;
			}
			if(p.hasPermission("xjoinmsg.use")){
				String arguments = "";
		        // All args are joined, so /setjoinmsg Welcome back becomes "Welcome back " with a
		        // trailing space.
		        for(int i = 0; i < args.length; i++){
		            arguments += args[i] + " ";
		        }
		        // Changes only the in-memory config; the value reaches the config file when
		        // onDisable saves.
		        getConfig().set("join_message", arguments);
		        p.sendMessage(Utils.chat("&eXJoinMsg - Joinmessage has been changed to:"));
		        p.sendMessage(Utils.chat(arguments));
		 
		        return true;
			}else {
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
		//firstjoin message
		if(cmd.getName().equalsIgnoreCase("setwelcomemsg")){
			if(!(sender instanceof Player)){
	            sender.sendMessage(Utils.chat("&cOnly players can use this command."));
	            return true;
	        }
			Player p = (Player) sender;
			if(args.length == 0){
				p.sendMessage(Utils.chat("&eXJoinMsg - Usage: &a/setwelcomemsg <message>"));
				return true;
			}
			if(p.hasPermission("xjoinmsg.use")){
				String arguments = "";
		        for(int i = 0; i < args.length; i++){
		            arguments += args[i] + " ";
		        }
		        // Same joining and in-memory update as setjoinmsg, under the first-join key.
		        getConfig().set("firstJoin_message", arguments);
		        p.sendMessage(Utils.chat("&eXJoinMsg - First join welcome message has been changed to:"));
		        p.sendMessage(Utils.chat(arguments));
		 
		        return true;
			}else {
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
		//togglejoin
 		if(cmd.getName().equalsIgnoreCase("togglejoinmsg")){
 			if(!(sender instanceof Player)){
	            sender.sendMessage(Utils.chat("&cOnly players can use this command."));
	            return true;
	        }
			Player p = (Player) sender;
			if(p.hasPermission("xjoinmsg.use")){
				// The flag is kept as the string "true" or "false". Any other or missing value
				// counts as off, so the first toggle of an unset key switches it to "true".
				if("true".equals(getConfig().getString("enable_join_message"))){
					getConfig().set("enable_join_message", "false");
					p.sendMessage(Utils.chat("&eXJoinMsg - Join message is now &c&ldisabled&e. Run this command again to &a&lenable&e it."));
				}else {
					getConfig().set("enable_join_message", "true");
					p.sendMessage(Utils.chat("&eXJoinMsg - Join message is now &a&lenabled&e. Run this command again to &c&ldisable&e it."));
				}
				return true;
			}else {
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
 		//togglewelcome
 		if(cmd.getName().equalsIgnoreCase("togglewelcomemsg")){
 			if(!(sender instanceof Player)){
	            sender.sendMessage(Utils.chat("&cOnly players can use this command."));
	            return true;
	        }
			Player p = (Player) sender;
			if(p.hasPermission("xjoinmsg.use")){
				// Same string-flag toggle as togglejoinmsg, applied to the first-join flag.
				if("true".equals(getConfig().getString("enable_firstJoin_message"))){
					getConfig().set("enable_firstJoin_message", "false");
					p.sendMessage(Utils.chat("&eXJoinMsg - Welcome message is now &c&ldisabled&e. Run this command again to &a&lenable&e it."));
				}else {
					getConfig().set("enable_firstJoin_message", "true");
					p.sendMessage(Utils.chat("&eXJoinMsg - Welcome message is now &a&lenabled&e. Run this command again to &c&ldisable&e it."));
				}
				return true;
			}else {
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
		return false;
	}

	public void onDisable() {
		// Writes every in-memory config edit made by the commands to disk.
		saveConfig();
	}
}
