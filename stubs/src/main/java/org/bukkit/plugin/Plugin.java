// Stand-in for the Bukkit API (Minecraft server 1.12): a loaded plug-in.
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin {
    YamlConfiguration getConfig();

    void saveConfig();

    void reloadConfig();
}
