// Stand-in for the Bukkit API (Minecraft server 1.12): a world of blocks (AIR until set) and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class World {
    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final Map<String, String[]> signLines = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private int lastEntityId;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** The plug-in spawns villagers only. */
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new Villager(this, location);
        Bukkit.getServer().log("spawned " + entity + " at " + location);
        return entity;
    }

    /** Gives a new entity its id and puts it into this world. */
    public int addEntity(Entity entity) {
        entities.add(entity);
        return ++lastEntityId;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
        if (type != Material.SIGN_POST && type != Material.WALL_SIGN) {
            signLines.remove(x + "," + y + "," + z);
        }
        Bukkit.getServer().log("block " + x + "," + y + "," + z + " -> " + type);
    }

    public String[] getSignLines(int x, int y, int z) {
        return signLines.getOrDefault(x + "," + y + "," + z, new String[] {"", "", "", ""}).clone();
    }

    public void setSignLines(int x, int y, int z, String[] lines) {
        signLines.put(x + "," + y + "," + z, lines.clone());
    }
}
