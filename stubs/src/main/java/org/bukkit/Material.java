// Stand-in for the Bukkit API (Minecraft server 1.12): the block and item types the plug-in names.
package org.bukkit;

public enum Material {
    AIR, BARRIER, OBSIDIAN, REDSTONE_BLOCK, EMERALD_BLOCK, STAINED_GLASS_PANE, SKULL_ITEM, BOOK_AND_QUILL,
    SIGN, SIGN_POST, WALL_SIGN, ARMOR_STAND
}
