/*
 * Starts the plugin by registering itself, the spectator chat listener and the join listener, and
 * by binding the sjspect command to its executor. It then publishes itself through a static field,
 * fills in config defaults, writes them to disk, and compares its version with the one reported by
 * a remote update service.
 */
package com.obneria.sjspect;

import com.obneria.sjspect.events.JoinEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Assigned in onEnable, then read by the command executor and the join listener to reach the
	 * config and the plugin description.
	 */
	public static Plugin instance;
	
	@Override
	public void onEnable() {
		
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new SpectatorChat(), this);
		Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
		
		getCommand("sjspect").setExecutor(new Cmd());
		
		instance = this;
		
		getConfig().addDefault("no-permissions", "&cYou don't have permissions to do that!");
		getConfig().addDefault("bypass-gamemode", "SURVIVAL");
		getConfig().addDefault("chat.cancel-message", "&cThe spectators can't write messages!");
		getConfig().addDefault("chat.format.spectator", "&4[SPECTATOR] &8{PLAYER} &l> &7{MESSAGE}");
		getConfig().addDefault("chat.format.youtuber", "&9{PLAYER} &5&l> &f{MESSAGE}");
		// copyDefaults(true) puts the defaults above into the saved file for any key it lacks, and
		// keeps values that admins have already set.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD +"SimpleJoinSpect " + ChatColor.DARK_AQUA + "status: " + ChatColor.DARK_GREEN + "ENABLED");
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "Author: " + ChatColor.GREEN + "ExampleDev");
		
		checkLastUpdate();
		
	}
	
	/**
	 * Returns the first line of the service's reply, or an empty string if the request throws an
	 * IOException. A reply with no line gives null.
	 */
	public String getLatestVersion() {
		String version = "";
		try {
			// The host can be overridden with the sjspect.update-host system property and
			// otherwise defaults to the public Spigot API.
			HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("sjspect.update-host", "https://api.spigotmc.org")
					+ "/legacy/update.php?resource=" + 52587).openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			// The call is synchronous, so connecting and reading can each hold the enabling thread
			// for up to 5 seconds.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.getOutputStream().write(("key=YOUR_API_KEY&resource=52587").getBytes("UTF-8"));
			version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return version;
	}

	public void checkLastUpdate() {
		// A failed request yields an empty string, which differs from any non-empty version, so it
		// is reported the same way as a newer release.
		String newVersion = getLatestVersion();
		String nowVersion = this.getDescription().getVersion();

		if (!nowVersion.equals(newVersion)) {
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "[SimpleJoinSpect] " + ChatColor.RED
					+ "Please update this plugin at: " + "https://www.spigotmc.org/resources/52587/");
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "[SimpleJoinSpect] " + ChatColor.RED
					+ "Please update this plugin at: " + "https://www.spigotmc.org/resources/52587/");
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "[SimpleJoinSpect] " + ChatColor.RED
					+ "Please update this plugin at: " + "https://www.spigotmc.org/resources/52587/");
			Bukkit.getConsoleSender().sendMessage("");
		} else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "[SimpleJoinSpect] " + ChatColor.DARK_RED
					+ "You have the latest version of the plugin.");
		}
	}
	
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD +"SimpleJoinSpect " + ChatColor.DARK_AQUA + "status: " + ChatColor.RED + "DISABLED");
	}

}
