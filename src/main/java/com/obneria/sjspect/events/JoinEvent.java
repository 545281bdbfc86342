/*
 * Prepares each joining player using the saved spawn and the bypass permission. When a spawn is
 * saved, players with the bypass permission keep item pickup, get the configured bypass game mode
 * and are removed from SpectatorChat.spectator. Everyone else loses item pickup, is teleported to
 * the spawn with inventory and armor emptied, is put in spectator mode and is added to that set.
 */
package com.obneria.sjspect.events;

import com.obneria.sjspect.Main;
import com.obneria.sjspect.SpectatorChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
	
	// Applies the game mode configured under "bypass-gamemode"
	public void setBypassMode(final Player p) {
		// Each check uses contains and runs in turn, so the last matching name wins. A value of
		// "SURVIVAL,CREATIVE" leaves the player in creative, and a value with none of the four
		// names leaves the mode unchanged.
		if (Main.instance.getConfig().getString("bypass-gamemode").contains("SURVIVAL")) {
			p.setGameMode(GameMode.SURVIVAL);
		}
		if (Main.instance.getConfig().getString("bypass-gamemode").contains("ADVENTURE")) {
			p.setGameMode(GameMode.ADVENTURE);
		}
		if (Main.instance.getConfig().getString("bypass-gamemode").contains("CREATIVE")) {
			p.setGameMode(GameMode.CREATIVE);
		}
		if (Main.instance.getConfig().getString("bypass-gamemode").contains("SPECTATOR")) {
			p.setGameMode(GameMode.SPECTATOR);
		}
	}

	 
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		 
		Player p = e.getPlayer();
		
		if(Main.instance.getConfig().getConfigurationSection("Spawn") == null) {
			p.sendMessage(ChatColor.RED + "The spawn has not yet seted!");
		} else {
			this.onPick(p);
			if(p.hasPermission("simplejoinspect.bypass")) {
				
				this.setBypassMode(p);
				SpectatorChat.spectator.remove(p);
				
			} else {
				
				World w = Bukkit.getWorld(Main.instance.getConfig().getString("Spawn.world"));
		  		double x = Main.instance.getConfig().getDouble("Spawn.x");
		  		double y = Main.instance.getConfig().getDouble("Spawn.y");
		  		double z = Main.instance.getConfig().getDouble("Spawn.z");
		  		Location loc = new Location(w, x, y, z);
		  		loc.setPitch((float) Main.instance.getConfig().getDouble("Spawn.pitch"));
		  		loc.setYaw((float) Main.instance.getConfig().getDouble("Spawn.yaw"));
		  		p.teleport(loc);
		  		p.getInventory().clear();
		        p.getInventory().setArmorContents(null);
		  		p.updateInventory();
		  		p.setGameMode(GameMode.SPECTATOR);
		  		SpectatorChat.spectator.add(p);
		  		
			}
		}
		

	}
	
	/**
	 * Pickup is allowed only with the bypass permission. onJoin calls this before either branch,
	 * so both kinds of player get the setting.
	 */
	public void onPick(Player p) {
		if(p.hasPermission("simplejoinspect.bypass")==false) {
			
			p.setCanPickupItems(false);
			
			
		} else {
			p.setCanPickupItems(true);
		}
	}
	
	

}
