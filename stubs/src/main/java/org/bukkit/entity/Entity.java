// Stand-in for the Bukkit API (Minecraft server 1.12): a thing in the world, with a numeric id.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private final int id;
    protected final World world;
    protected Location location;
    private String customName;
    private boolean invulnerable;

    protected Entity(World world, EntityType type, Location location) {
        this.world = world;
        this.type = type;
        this.location = location.clone();
        this.id = world.addEntity(this);
    }

    public int getEntityId() {
        return id;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return world;
    }

    /**
     * Always moves and returns true with no event, unlike Bukkit, which refuses a dead entity or
     * one carrying passengers and fires PlayerTeleportEvent for a player.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        Bukkit.getServer().log(this + " teleported to " + to);
        return true;
    }

    /**
     * Only logged here; in Bukkit it sets the entity's motion.
     */
    public void setVelocity(Vector velocity) {
        Bukkit.getServer().log(this + " pushed by " + velocity);
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity other : world.getEntities()) {
            Location at = other.location;
            if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }

    public void remove() {
        world.removeEntity(this);
        Bukkit.getServer().log(this + " removed");
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
        Bukkit.getServer().log(type + " #" + id + " named " + name);
    }

    public void setCustomNameVisible(boolean visible) {
        // the name is shown with the entity in every line printed about it
    }

    public void setGravity(boolean gravity) {
        // nothing falls in the stand-in's world
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setSilent(boolean silent) {
        // the stand-in's entities make no sound
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        // nothing reads an entity's metadata back
    }

    @Override
    public String toString() {
        return type + " #" + id + (customName == null ? "" : " \"" + customName + "\"");
    }
}
