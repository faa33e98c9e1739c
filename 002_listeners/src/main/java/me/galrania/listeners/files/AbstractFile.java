package me.galrania.listeners.files;

import java.io.File;

import me.galrania.listeners.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class AbstractFile {

	protected Main main;
	protected FileConfiguration config;

	// Loads the file from the plugin's data folder, empty while it does not exist yet
	public AbstractFile(Main main, String fileName) {
		this.main = main;
		this.config = YamlConfiguration.loadConfiguration(new File(main.getDataFolder(), fileName));
	}
}
