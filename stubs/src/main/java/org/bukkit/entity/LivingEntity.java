// Stand-in for the Bukkit API (Minecraft server 1.12): an entity with eyes and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    protected LivingEntity(World world, EntityType type, Location location) {
        super(world, type, location);
    }

    public void setAI(boolean ai) {
        // the stand-in's entities stand still
    }

    public void setCollidable(boolean collidable) {
        // the stand-in does not push entities apart
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    /**
     * Replaces an effect of the same type and returns true, unlike Bukkit, which keeps the old
     * effect and returns false.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        Bukkit.getServer().log(this + " gets effect " + effect.getType());
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            Bukkit.getServer().log(this + " loses effect " + type);
        }
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }
}
