// Stand-in for the Bukkit API (Minecraft server 1.12): a metadata value that a plug-in sets.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
    public FixedMetadataValue(Plugin owningPlugin, Object value) {
    }
}
