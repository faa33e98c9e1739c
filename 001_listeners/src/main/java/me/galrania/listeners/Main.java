package me.galrania.listeners;

import me.galrania.listeners.files.LeaveData;
import me.galrania.listeners.files.PlayerData;
import me.galrania.listeners.join.JoinListener;
import me.galrania.listeners.quit.QuitListener;
import me.galrania.listeners.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private PlayerData playerData;
	private LeaveData leaveData;
	
	@Override
	public void onEnable() {
		// The data folder is created first because LeaveData.saveFile writes its file into it.
		if(!getDataFolder().exists()) getDataFolder().mkdir();
		
		this.playerData = new PlayerData(this);
		this.leaveData = new LeaveData(this);
		// Copies the bundled config.yml only when none exists, so existing settings are kept.
		saveDefaultConfig();
		
		// The check and send methods below use playerData and leaveData, so both are assigned
		// before the listeners are created.
		new JoinListener(this);
		new QuitListener(this);
	}
	// Check if the joining player has a custom join message
	public boolean checkCustomMsg(Player p) {
		return playerData.customMessage(p);
	}
	/**
	 * True only when the player's UUID has an entry in the leave message file.
	 */
	public boolean checkCustomQuitMsg(Player p) {
		return leaveData.customMessage(p);
	}
	// Send the custom join message
	public void sendCustomMsg(Player p) {
		playerData.customMsg(p);
	}
	/**
	 * The message is broadcast only when the setting is the exact string "true". A missing key
	 * counts as disabled. Callers should check checkCustomQuitMsg first.
	 */
	public void sendCustomQuitMsg(Player p) {
		if("true".equals(this.getConfig().getString("enable_leave_message")))
		leaveData.customMsg(p);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("setplayerjoinmsg")) {
			if (!(sender instanceof Player)) { // Check if the sender is NOT a player
				sender.sendMessage(Utils.chat("&eXJoinMsg - &cOnly players can use this command"));
				return true;
			}
			
			Player p = (Player) sender; // Create sender as a player (allows for methods)
			
			if(args.length == 0) { // Check if the command has length 0, usage message is displayed
				p.sendMessage(Utils.chat("&eXJoinMsg - Usage: &a/setplayerjoinmsg <playername> <message>"));
				return true;
			}
			else if(p.hasPermission("xjoinmsg.use")) {
				// The first argument is the target name, and the rest form the message. For
				// example, "Steve hi there" gives the name "Steve" and the message "hi there "
				// with a trailing space.
				String playerName = args[0];
				String joinMessage = "";
				for (int i = 1; i < args.length; i++) {
					joinMessage = joinMessage + args[i] + " ";
				}
				playerData.newPlayer(p, playerName, joinMessage);
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("setplayerleavemsg")) {
			if (!(sender instanceof Player)) { // Check if the sender is NOT a player
				sender.sendMessage(Utils.chat("&eXJoinMsg - &cOnly players can use this command"));
				return true;
			}
			
			Player p = (Player) sender; // Create sender as a player (allows for methods)
			
			if(args.length == 0) { // Check if the command has length 0, usage message is displayed
				p.sendMessage(Utils.chat("&eXJoinMsg - Usage: &a/setplayerleavemsg <playername> <message>"));
				return true;
			}
			else if(p.hasPermission("xjoinmsg.use")) {
				String playerName = args[0];
				String leaveMessage = "";
				for (int i = 1; i < args.length; i++) {
					leaveMessage = leaveMessage + args[i] + " ";
				}
				leaveData.newPlayer(p, playerName, leaveMessage);
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("setjoinmsg")) { 
			if (!(sender instanceof Player)) { // Check if the sender is NOT a player
				sender.sendMessage(Utils.chat("&cOnly players can use this command."));
				return true;
			} 
				
			Player p = (Player) sender; // Create sender as a player (allows for methods)
				
			if(args.length == 0) { // Check if the command has length 0, usage message is displayed
				p.sendMessage(Utils.chat("&eXJoinMsg - Usage: &a/setjoinmsg <message>"));
				return true;
			}
			else if(p.hasPermission("xjoinmsg.use")) {
					// Every argument joins the message, each followed by a space. For example,
					// "Welcome back" is stored as "Welcome back ".
					String arguments = "";
					for (int i = 0; i < args.length; i++) {
						arguments = arguments + args[i] + " ";
					}
					// Change message file and send
					getConfig().set("join_message", arguments);
					p.sendMessage(Utils.chat("&eXJoinMsg - Joinmessage has been changed to:"));
					p.sendMessage(Utils.chat(arguments));
					return true;
			}
			else {	
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("setwelcomemsg")) { 
			if (!(sender instanceof Player)) { // Check if the sender is NOT a player
				sender.sendMessage(Utils.chat("&cOnly players can use this command."));
				return true;
			} 
					
			Player p = (Player) sender; // Create sender as a player (allows for methods)
					
			if(args.length == 0) { // Check if the command has length 0, usage message is displayed
				p.sendMessage(Utils.chat("&eXJoinMsg - Usage: &a/setwelcomemsg <message>"));
				return true;
			}
			else if(p.hasPermission("xjoinmsg.use")) {
				String arguments = "";
				for (int i = 0; i < args.length; i++) {
				arguments = arguments + args[i] + " ";
				}
				// Change message file and send
				getConfig().set("firstJoin_message",arguments);
				p.sendMessage(Utils.chat("&eXJoinMsg - First join welcome message has been changed to:"));
				p.sendMessage(Utils.chat(arguments));
				return true;
			}
			else {	
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
			
		if(cmd.getName().equalsIgnoreCase("togglejoinmsg")) { 
			if (!(sender instanceof Player)) { // Check if the sender is NOT a player
				sender.sendMessage(Utils.chat("&cOnly players can use this command."));
				return true;
			} 
					
			Player p = (Player) sender; // Create sender as a player (allows for methods)
					
			if(p.hasPermission("xjoinmsg.use")) {
				// Only the exact string "true" counts as enabled, so a missing key or any other
				// value switches to "true" here.
				if("true".equals(this.getConfig().getString("enable_join_message"))) {
					this.getConfig().set("enable_join_message", "false");
					p.sendMessage(Utils.chat("&eXJoinMsg - Join message is now &c&ldisabled&e. Run this command again to &a&lenable&e it."));
				}
				else {
					this.getConfig().set("enable_join_message", "true");
					p.sendMessage(Utils.chat("&eXJoinMsg - Join message is now &a&lenabled&e. Run this command again to &c&ldisable&e it."));
				}
				return true;
			}
			else {
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("togglewelcomemsg")) { 
			if (!(sender instanceof Player)) { // Check if the sender is NOT a player
				sender.sendMessage(Utils.chat("&cOnly players can use this command."));
				return true;
			} 
					
			Player p = (Player) sender; // Create sender as a player (allows for methods)
					
			if(p.hasPermission("xjoinmsg.use")) {
				// This uses the same string rule as the join toggle: anything but "true" is
				// treated as disabled.
				if("true".equals(this.getConfig().getString("enable_firstJoin_message"))) {
				this.getConfig().set("enable_firstJoin_message", "false");
				p.sendMessage(Utils.chat("&eXJoinMsg - Welcome message is now &c&ldisabled&e. Run this command again to &a&lenable&e it."));
				}
				else { 
					this.getConfig().set("enable_firstJoin_message", "true");
					p.sendMessage(Utils.chat("&eXJoinMsg - Welcome message is now &a&lenabled&e. Run this command again to &c&ldisable&e it."));
				}
				return true;
			}
			else {
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("toggleleavemsg")) { 
			if (!(sender instanceof Player)) { // Check if the sender is NOT a player
				sender.sendMessage(Utils.chat("&cOnly players can use this command."));
				return true;
			} 
				
			Player p = (Player) sender; // Create sender as a player (allows for methods)
				
			if(p.hasPermission("xjoinmsg.use")) {
				// Leave messages read this key in sendCustomQuitMsg.
				if("true".equals(this.getConfig().getString("enable_leave_message"))) {
					this.getConfig().set("enable_leave_message", "false");
					p.sendMessage(Utils.chat("&eXJoinMsg - Leave message is now &c&ldisabled&e. Run this command again to &a&lenable&e it."));
				}
				else {
					this.getConfig().set("enable_leave_message", "true");
					p.sendMessage(Utils.chat("&eXJoinMsg - Leave message is now &a&lenabled&e. Run this command again to &c&ldisable&e it."));
				}
				return true;
			}
			else {
				p.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
				return true;
			}
		}
		// No command name matched. Returning false makes Bukkit show the usage from plugin.yml.
		return false;
	}
		
	@Override
	public void onDisable() {
		// This persists the join, welcome and toggle settings changed by commands.
		this.saveConfig();
	}
}
