// Stand-in for the Bukkit API: a plugin, with its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private File configFile;
    private FileConfiguration config;

    public void init(File dataFolder) { configFile = new File(dataFolder, "config.yml"); }

    public void onEnable() { }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() { return Bukkit.getServer(); }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try {
            if (!configFile.exists())
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FileConfiguration getConfig() {
        // A missing or unreadable config.yml throws UncheckedIOException in this stub, unlike
        // Bukkit, which loads no values from the file and carries on with an empty configuration.
        if (config == null)
            try (Reader file = new FileReader(configFile)) {
                config = new FileConfiguration(new Yaml().load(file), new Yaml().load(getClass().getResourceAsStream("/config.yml")));
            } catch (IOException e) { throw new UncheckedIOException(e); }
        return config;
    }
}
