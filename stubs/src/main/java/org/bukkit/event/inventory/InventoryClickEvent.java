// Stand-in for the Bukkit API (Minecraft server 1.12): a player clicking a slot of the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player player;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player player, Inventory inventory, int slot) {
        this.player = player;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return slot;
    }

    /** The item in the slot clicked; none for a click outside the window (slot -999). */
    public ItemStack getCurrentItem() {
        return slot < 0 ? null : inventory.getItem(slot);
    }
}
