// Stand-in for the maker's separate library coreAPI (de.evrotix.coreAPI.Holograms): a hologram is drawn by
// the game's client, so this keeps its lines and prints when it is shown to a player or taken away.
package de.evrotix.coreAPI.Holograms;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Hologram {
    private final Location location;
    private final List<String> lines = new ArrayList<>();

    public Hologram(Location location) {
        this.location = location.clone();
    }

    public void addLine(String line) {
        lines.add(line);
    }

    public void setLine(int index, String line) {
        lines.set(index, line);
    }

    public void sendToPlayer(Player player) {
        Bukkit.getServer().log(player + " sees hologram at " + location + ": " + String.join(" / ", lines));
    }

    void removeFrom(Player player) {
        Bukkit.getServer().log(player + " no longer sees hologram at " + location);
    }
}
