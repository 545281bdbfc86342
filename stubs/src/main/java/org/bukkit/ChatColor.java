// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public final class ChatColor {
	/**
	 * RED is Bungee's type here, not Bukkit's own enum.
	 */
	public static final net.md_5.bungee.api.ChatColor RED = net.md_5.bungee.api.ChatColor.RED;

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
