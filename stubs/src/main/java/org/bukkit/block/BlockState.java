// Stand-in for the Bukkit API (Minecraft server 1.12): a snapshot of a block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {
    protected final Block block;
    private final Material type;

    BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
    }

    public MaterialData getData() {
        Material type = block.getType();
        return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new org.bukkit.material.Sign(block.getAttachedFace()) : new MaterialData();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    /** Puts the block back as it was when this snapshot was taken. */
    public boolean update(boolean force) {
        block.setType(type);
        return true;
    }
}
