// Stand-in for the Bukkit API (Minecraft server 1.12): a player about to move (still at the old place).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    public PlayerMoveEvent(Player player) {
        super(player);
    }
}
