package de.evrotix.gtajoiner;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleConfigManager {

	private JavaPlugin plugin;

	public SimpleConfigManager(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	// Gives the config of that file in the plugin's folder, the file created when missing
	public SimpleConfig getNewConfig(String fileName) {
		File file = new File(plugin.getDataFolder(), fileName);
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new SimpleConfig(file);
	}

}
