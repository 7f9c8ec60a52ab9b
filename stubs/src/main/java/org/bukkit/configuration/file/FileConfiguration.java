// Stand-in for the Bukkit API: a plugin's config.yml.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Map values;
    private final Map defaults;

    public FileConfiguration(Map values, Map defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean copy) {
        if (copy)
            defaults.forEach(values::putIfAbsent);
    }

    /**
     * Unlike Bukkit, defaults count here only after copyDefaults(true).
     */
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    public String getString(String path) { return (String) values.get(path); }
}
