// Stand-in for the maker's separate library coreAPI (de.evrotix.coreAPI.Holograms): the holograms
// registered for each player, and taking them away from that player.
package de.evrotix.coreAPI.Holograms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public final class HologramResetter {
    private static final Map<Player, List<Hologram>> REGISTERED = new HashMap<>();

    private HologramResetter() {
    }

    public static void register(Player player, Hologram hologram) {
        REGISTERED.computeIfAbsent(player, shownTo -> new ArrayList<>()).add(hologram);
    }

    public static void destroyHolograms(Player player) {
        List<Hologram> holograms = REGISTERED.remove(player);
        if (holograms != null) {
            for (Hologram hologram : holograms) {
                hologram.removeFrom(player);
            }
        }
    }

    public static void destroyAll(Player player) {
        destroyHolograms(player);
    }
}
