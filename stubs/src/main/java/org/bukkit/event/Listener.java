// Stand-in for the Bukkit API (Minecraft server 1.12): a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
