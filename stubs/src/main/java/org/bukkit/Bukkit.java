// Stand-in for Bukkit and its server: it loads the plug-in and runs console lines (README.md).
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	public static final Map<String, Command> commands = new HashMap<>();
	public static final Map<String, Player> players = new HashMap<>();
	static final Map<String, World> worlds = new HashMap<>();
	static final CommandSender console = new CommandSender();
	static PluginManager pluginManager;
	static JavaPlugin plugin;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static World getWorld(String name) {
		// Any name yields a world, created on first use; Bukkit's getWorld gives null for a world
		// it doesn't have.
		return worlds.computeIfAbsent(name, World::new);
	}

	public static void main(String[] args) throws Exception {
		load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
		Scanner in = new Scanner(System.in);
		for (String line = ""; !line.equals("stop");) {
			line = in.hasNextLine() ? in.nextLine() : "stop";
			run(line);
		}
	}

	public static void load(ClassLoader loader) throws Exception {
		var yml = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
		for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new Command(name, yml.getString("commands." + name + ".usage")));
		}
		players.clear();
		console.messages.clear();
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile(yml);
		plugin.reloadConfig();
		plugin.onEnable();
	}

	public static void run(String line) throws Exception {
		String[] words = line.split(" ");
		String rest = line.substring(line.indexOf(' ') + 1);
		Player player = players.get(words[0]);
		if (words[0].equals("join")) {
			player = new Player(words[1], Arrays.asList(words).subList(2, words.length),
					new Location(getWorld("world"), 0, 64, 0));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("tp")) {
			double[] n = Arrays.stream(words, 3, 8).mapToDouble(Double::parseDouble).toArray();
			Location location = new Location(getWorld(words[2]), n[0], n[1], n[2]);
			location.setYaw((float) n[3]);
			location.setPitch((float) n[4]);
			players.get(words[1]).teleport(location);
		} else if (words[0].equals("look")) {
			System.out.println(players.get(words[1]));
		} else if (words[0].equals("stop")) {
			plugin.onDisable();
		} else if (line.startsWith("/")) {
			command(console, line);
		} else if (rest.startsWith("/")) {
			command(player, rest);
		} else {
			// The chat event runs on the calling thread here, while Bukkit fires player chat off
			// the main thread.
			var event = new AsyncPlayerChatEvent(player);
			pluginManager.callEvent(event);
			if (!event.cancelled) {
				for (Player to : players.values()) {
					// Every player gets the line but the console doesn't, unlike Bukkit, which
					// also logs chat there.
					to.sendMessage(String.format(event.format, words[0], rest));
				}
			}
		}
	}

	static void command(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" ");
		commands.get(words[0]).execute(sender, Arrays.copyOfRange(words, 1, words.length));
	}
}
