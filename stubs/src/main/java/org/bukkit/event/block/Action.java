// Stand-in for the Bukkit API (Minecraft server 1.12): what a player's click was.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
