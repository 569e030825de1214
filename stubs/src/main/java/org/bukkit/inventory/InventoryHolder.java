// Stand-in for the Bukkit API (Minecraft server 1.12): whoever an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
