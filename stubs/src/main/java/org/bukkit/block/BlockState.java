// Stand-in for the Bukkit API (Minecraft server 1.12): a snapshot of a block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {
    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public MaterialData getData() {
        Material type = block.getType();
        return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new org.bukkit.material.Sign(block.getAttachedFace()) : new MaterialData();
    }

    public Location getLocation() {
        return block.getLocation();
    }
}
