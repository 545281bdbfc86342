package com.obneria.sjspect;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Spectators without simplejoinspect.admin can't chat; admin spectators chat in the spectator format
 * and everyone else in the youtuber format.
 */
public class SpectatorChat implements Listener {
	
	/**
	 * The players JoinEvent made spectators; chat events read it from another thread.
	 */
	public static Set<Player> spectator = ConcurrentHashMap.newKeySet();
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		String format = "chat.format.youtuber";
		
		if(spectator.contains(p)) {
			if(!p.hasPermission("simplejoinspect.admin")) {
				e.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("chat.cancel-message")));
				return;
			}
			format = "chat.format.spectator";
		}
		
		// Name and message go in as the format's arguments, so a '%' that a player types stays as typed.
		e.setFormat(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString(format))
				.replace("{PLAYER}", "%1$s").replace("{MESSAGE}", "%2$s"));
	}
	
}
