// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import org.bspfsystems.yamlconfiguration.file.FileConfiguration;

public class PluginDescriptionFile {
	public final FileConfiguration yml;

	public PluginDescriptionFile(FileConfiguration yml) {
		this.yml = yml;
	}

	public String getVersion() {
		// Reads the key on every call, where Bukkit parses the version once at construction.
		return yml.getString("version");
	}
}
