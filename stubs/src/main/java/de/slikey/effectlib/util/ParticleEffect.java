// Stand-in for EffectLib's old particle enum (de.slikey.effectlib.util.ParticleEffect): the game's renderer
// draws particles, so this keeps what was shown to whom, and the server prints it once a tick.
package de.slikey.effectlib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum ParticleEffect {
    EXPLODE, LARGE_EXPLODE, HUGE_EXPLOSION, FIREWORKS_SPARK, BUBBLE, WAKE, SUSPENDED, CRIT, DEPTH_SUSPEND, MAGIC_CRIT,
    SMOKE, LARGE_SMOKE, SPELL, INSTANT_SPELL, MOB_SPELL_AMBIENT, MOB_SPELL, DRIP_WATER, WITCH_MAGIC, DRIP_LAVA,
    HAPPY_VILLAGER, ANGRY_VILLAGER, NOTE, PORTAL, ENCHANTMENT_TABLE, FLAME, LAVA, FOOTSTEP, CLOUD, RED_DUST,
    SNOWBALL_POOF, SNOW_SHOVEL, SLIME, HEART, ITEM_CRACK, BLOCK_CRACK, BLOCK_DUST, DROPLET, DRAGON_BREATH, END_ROD,
    DAMAGE_INDICATOR, SWEEP_ATTACK, FALLING_DUST, TOTEM, SPIT;

    private static final List<Shown> SHOWN = new ArrayList<>();

    /** Shows the particle at a place to every player within range of it. */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        List<Player> near = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getWorld() == center.getWorld() && player.getLocation().distance(center) <= range) {
                near.add(player);
            }
        }
        show(center, near);
    }

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, Player... players) {
        show(center, Arrays.asList(players));
    }

    public void display(ParticleColor color, Location center, Player... players) {
        show(center, Arrays.asList(players));
    }

    private void show(Location center, List<Player> players) {
        if (!players.isEmpty()) {
            SHOWN.add(new Shown(this, center.clone(), players.toString()));
        }
    }

    /** Prints what was shown since the last call: a line for each run of one particle to the same players,
     *  with its count, the centre of its points and their greatest distance from that centre. */
    public static void printShown() {
        for (int start = 0, end; start < SHOWN.size(); start = end) {
            Shown first = SHOWN.get(start);
            double x = 0;
            double y = 0;
            double z = 0;
            for (end = start; end < SHOWN.size() && SHOWN.get(end).sameRun(first); end++) {
                x += SHOWN.get(end).at.getX();
                y += SHOWN.get(end).at.getY();
                z += SHOWN.get(end).at.getZ();
            }
            int count = end - start;
            Location center = new Location(first.at.getWorld(), x / count, y / count, z / count);
            double radius = 0;
            for (Shown shown : SHOWN.subList(start, end)) {
                radius = Math.max(radius, shown.at.distance(center));
            }
            Bukkit.getServer().log(String.format(Locale.ROOT, "particle %s x%d around %s r%.2f to %s", first.effect, count, center, radius, first.players));
        }
        SHOWN.clear();
    }

    public abstract static class ParticleColor {
    }

    private static final class Shown {
        private final ParticleEffect effect;
        private final Location at;
        private final String players;

        Shown(ParticleEffect effect, Location at, String players) {
            this.effect = effect;
            this.at = at;
            this.players = players;
        }

        boolean sameRun(Shown other) {
            return effect == other.effect && players.equals(other.players);
        }
    }
}
