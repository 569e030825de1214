// Stand-in for the Bukkit API (Minecraft server 1.12): the entity effects the plug-in plays.
package org.bukkit;

public enum EntityEffect {
    VILLAGER_ANGRY, VILLAGER_HAPPY
}
