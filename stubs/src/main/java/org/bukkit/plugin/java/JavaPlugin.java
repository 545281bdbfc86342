// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.file.FileConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	public PluginDescriptionFile description;
	FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	File configFile() {
		return new File("plugins/" + description.yml.getString("name"), "config.yml");
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		configFile().getParentFile().mkdirs();
		try {
			config.save(configFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void reloadConfig() {
		// Bukkit would also add the jar's config.yml as defaults; here a missing file gives an
		// empty configuration.
		config = configFile().exists() ? YamlConfiguration.loadConfiguration(configFile()) : new YamlConfiguration();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return Bukkit.commands.get(name);
	}
}
