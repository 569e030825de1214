// Stand-in for the Bukkit API (Minecraft server 1.12): the data of a sign block.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
    private final BlockFace attachedFace;

    public Sign(BlockFace attachedFace) {
        this.attachedFace = attachedFace;
    }

    public BlockFace getAttachedFace() {
        return attachedFace;
    }
}
