// Stand-in for the Bukkit API (Minecraft server 1.12): the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERDRAGON_HURT, BLOCK_CHEST_CLOSE
}
