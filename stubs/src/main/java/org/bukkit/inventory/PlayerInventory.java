// Stand-in for the Bukkit API (Minecraft server 1.12): a player's own inventory; slot 0 is in hand.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    public PlayerInventory(InventoryHolder holder) {
        super(holder, InventoryType.PLAYER, InventoryType.PLAYER.getSize(), InventoryType.PLAYER.getTitle());
    }

    public void remove(Material type) {
        for (int slot = 0; slot < InventoryType.PLAYER.getSize(); slot++) {
            if (getItem(slot) != null && getItem(slot).getType() == type) {
                setItem(slot, null);
            }
        }
    }
}
