/*
 * Translates '&' color codes into Minecraft formatting codes, turning "&aHi" into green "Hi".
 */
package me.galrania.listeners.utils;

import org.bukkit.ChatColor;

public class Utils {
	public static String chat(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
