/*
 * Keeps one YAML file's values in memory: the constructor reads the file, the getters and set act
 * only on that copy, saveConfig writes it back, and reloadConfig drops any change not yet saved.
 */
package de.evrotix.gtajoiner;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class SimpleConfig {

	private File file;
	private YamlConfiguration config;

	public SimpleConfig(File file) {
		this.file = file;
		reloadConfig();
	}

	public String getString(String path) {
		return config.getString(path);
	}

	public Object get(String path) {
		return config.get(path);
	}

	public void set(String path, Object value) {
		config.set(path, value);
	}

	public boolean contains(String path) {
		return config.contains(path);
	}

	// Each line is written as a # line at the top of the file
	public void setHeader(String[] header) {
		config.options().header(String.join("\n", header));
	}

	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed write is only printed; the caller is not told.
			e.printStackTrace();
		}
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
	}

}
