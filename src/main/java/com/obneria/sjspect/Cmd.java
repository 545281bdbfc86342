/*
 * Handles the sjspect admin command, which saves the player's position as the spawn in the plugin
 * config, teleports the player to that saved spawn, or reloads the config. Only players with the
 * admin permission reach the subcommands, and the join listener reads the same "Spawn" keys
 * written here, so the key names must stay in step.
 */
package com.obneria.sjspect;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd implements CommandExecutor  {

	/**
	 * Returns true once a reply is sent. It returns false when the command name differs, when more
	 * than one argument is given, or when the single argument matches no subcommand, which lets
	 * Bukkit show the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("sjspect")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				
				if(p.hasPermission("simplejoinspect.admin")) {
					
					if(args.length == 0) {
						
						p.sendMessage("§cUsage:");
						p.sendMessage("§c- /sjspect setspawn");
						p.sendMessage("§c- /sjspect spawn");
						p.sendMessage("§c- /sjspect reload");
						p.sendMessage("§aVersion: " + Main.instance.getDescription().getVersion());
						p.sendMessage("§6Author: §2ExampleDev");
						return true;
					}
					
					if(args.length == 1) {
						
						String sub = args[0];
						
						if(sub.equalsIgnoreCase("setspawn")) {
							
							// Block coordinates are stored, so the position is floored to whole
							// blocks: x = 10.7 is saved as 10 and x = -0.5 as -1, and the spawn
							// subcommand reads them back as 10.0 and -1.0.
							Main.instance.getConfig().set("Spawn.world", p.getLocation().getWorld().getName());
							Main.instance.getConfig().set("Spawn.x", p.getLocation().getBlockX());
							Main.instance.getConfig().set("Spawn.y", p.getLocation().getBlockY());
							Main.instance.getConfig().set("Spawn.z", p.getLocation().getBlockZ());
							Main.instance.getConfig().set("Spawn.pitch", p.getLocation().getPitch());
							Main.instance.getConfig().set("Spawn.yaw", p.getLocation().getYaw());
							Main.instance.getConfig().options().copyDefaults(true);
							Main.instance.saveConfig();
							p.sendMessage("§aSpawn set!");
							
							return true;
						}
						
						if(sub.equalsIgnoreCase("spawn")) {
							
							// The Spawn section exists only once setspawn has stored it, so its
							// absence means no spawn is saved.
							if(Main.instance.getConfig().getConfigurationSection("Spawn") == null) {
								p.sendMessage(ChatColor.RED + "The spawn has not yet seted!");
							} else {
								
								World w = Bukkit.getWorld(Main.instance.getConfig().getString("Spawn.world"));
								double x = Main.instance.getConfig().getDouble("Spawn.x");
								double y = Main.instance.getConfig().getDouble("Spawn.y");
						  		double z = Main.instance.getConfig().getDouble("Spawn.z");
						  		Location loc = new Location(w, x, y, z);
						  		loc.setPitch((float) Main.instance.getConfig().getDouble("Spawn.pitch"));
						  		loc.setYaw((float) Main.instance.getConfig().getDouble("Spawn.yaw"));
						  		p.teleport(loc);

						  		p.sendMessage("§aYou have been teleported!");
							}
							
							
							return true;
						}
						
						if(sub.equalsIgnoreCase("reload")) {
							
							Main.instance.reloadConfig();
							p.sendMessage("§aConfig reloaded!");
							
							return true;
						}
						
					}
					
				} else if(!(p.hasPermission("simplejoinspect.admin"))) {
					
					// The text comes from the config, and its & color codes are turned into
					// section-sign codes before sending.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("no-permissions")));
					return true;
				}
				
				
			} else if(!(sender instanceof Player)) {
				
				sender.sendMessage("§cYou aren't a person!");
				return true;
			}
		}
		
		return false;
	}
	

}
