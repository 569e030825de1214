// Stand-in for the Bukkit API (Minecraft server 1.12): one block of the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    public BlockState getState() {
        Material type = getType();
        return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this, world.getSignLines(x, y, z)) : new BlockState(this);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(int dx, int dy, int dz) {
        return new Block(world, x + dx, y + dy, z + dz);
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    /** The face toward the block that a sign here hangs on: a solid side, else the ground. */
    public BlockFace getAttachedFace() {
        for (BlockFace face : BlockFace.values()) {
            if (face.getModY() == 0 && getRelative(face).getType() != Material.AIR) {
                return face;
            }
        }
        return BlockFace.DOWN;
    }

    void writeLines(String[] lines) {
        world.setSignLines(x, y, z, lines);
    }
}
