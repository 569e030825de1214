// Stand-in for the Bukkit API (Minecraft server 1.12): the potion effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    JUMP, NIGHT_VISION, CONFUSION
}
