// Stand-in for the Bukkit API (Minecraft server 1.12): kinds of inventory, with size and default title.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), ANVIL(3, "Repairing"), PLAYER(36, "Inventory");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }
}
