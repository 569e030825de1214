// Stand-in for the Bukkit API (Minecraft server 1.12): the kinds of entity the plug-in meets.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, VILLAGER
}
