// Stand-in for the Bukkit API (Minecraft server 1.12): a villager.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Villager extends LivingEntity {
    public Villager(World world, Location location) {
        super(world, EntityType.VILLAGER, location);
    }
}
