// Stand-in for the Bukkit API (Minecraft server 1.12): an inventory; its name is its title.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public InventoryType getType() {
        return type;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** The title, then each slot's item by its display name (blank names left out). */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\":");
        for (int slot = 0; slot < items.length; slot++) {
            String name = items[slot] == null ? "" : items[slot].toString().replaceAll("\u00a7.", "");
            if (!name.trim().isEmpty()) {
                text.append(" [").append(slot).append("] ").append(name);
            }
        }
        return text.toString();
    }
}
