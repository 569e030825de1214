/*
 * Turns registered signs into portals: right-clicking one runs a configured command or teleports
 * the player to a matching warp, and breaking such a sign or a block next to it is refused.
 * onClick maps the clicked sign's position in LocationGetter.signs to a config key and, depending
 * on the enable.animation setting, either calls performSolut at once or plays Animation, which
 * lifts the player on two temporary barrier blocks before running the same action. Shared static
 * state is updated here: a per-player cooldown in Main.PortalCooldown, the pending key in
 * Main.Solut and temporary barriers in LocationGetter.Blocks. Animation uses freeze and unfreeze
 * to hold the player still while it runs.
 */
package de.evrotix.gtajoiner.particleportals;

import de.evrotix.gtajoiner.Main;
import de.evrotix.gtajoiner.locations.LocationGetter;
import de.slikey.effectlib.util.ParticleEffect;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SignPortal
implements Listener {
    public List<Player> really = new ArrayList<Player>();

    /**
     * Handles each right-click on a sign. The event is cancelled for every registered sign even
     * when the player is on cooldown or in the bypass set, so the sign never gets its normal
     * interaction.
     */
    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign) {
            Sign s = (Sign)e.getClickedBlock().getState();
            for (int i = 0; i < LocationGetter.signs.size(); ++i) {
                // Keys are one-based: the sign at index 0 maps to sign_1.loc, and index 2 maps to
                // sign_3.loc.
                Integer newInt = i + 1;
                if (!LocationGetter.signs.get(i).equals(s.getLocation())) continue;
                String key = "sign_" + newInt + ".loc";
                e.setCancelled(true);
                // Bypassed or cooling-down players get nothing beyond the cancel. If the same
                // location is listed twice, the second match is skipped here because the first one
                // already added the player to the cooldown.
                if (Main.bypass.contains(p) || Main.PortalCooldown.contains(p)) continue;
                Main.PortalCooldown.add(p);
                if (Main.plugin.getConfig().getBoolean("enable.animation")) {
                    this.Animation(p, key);
                } else {
                    this.performSolut(p, key);
                }
                // The cooldown lasts 80 ticks, longer than the 60 ticks (two 30-tick stages) that
                // Animation takes, so a player cannot retrigger a portal through this handler
                // while the lift is still running.
                Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){

                    @Override
                    public void run() {
                        Main.PortalCooldown.remove(p);
                    }
                }, 80L);
            }
        }
    }

    /**
     * Cancels breaking of a registered sign, of the block below a registered standing sign, or of
     * a block beside a registered sign along the x or z axis, and tells the player why.
     */
    @EventHandler
    public void onHit(BlockBreakEvent e) {
        Player p = e.getPlayer();
        Block block = e.getBlock();
        Sign sign = null;
        if (e.getBlock().getState() instanceof Sign) {
            Sign s = (Sign)e.getBlock().getState();
            Block target = e.getBlock();
            org.bukkit.material.Sign s1 = (org.bukkit.material.Sign) e.getBlock().getState().getData();
            target.getRelative(s1.getAttachedFace());
            // The loop repeats the same contains test on each pass and breaks on the first hit, so
            // it acts as a single membership check; an empty list never cancels.
            for (int i = 0; i < LocationGetter.signs.size(); ++i) {
                if (!LocationGetter.signs.contains(s.getLocation())) continue;
                e.setCancelled(true);
                p.sendMessage("\u00a7c\u00a7lYou wouldnt want to destroy this cute looking sign, would you? :c");
                break;
            }
        }
        // A standing sign rests on the block below it, so breaking that block is refused as well.
        if (block.getRelative(0, 1, 0).getType() == Material.SIGN_POST && LocationGetter.signs.contains(block.getRelative(0, 1, 0).getLocation())) {
            e.setCancelled(true);
            p.sendMessage("\u00a7c\u00a7lYou wouldnt want to destroy this cute looking sign, would you? :c");
            return;
        }
        // Neighbours are tested in the order +x, -x, +z, -z, and each branch returns once its
        // neighbour is any sign type, so only the first sign found is checked against the list,
        // even when that sign is unregistered.
        if (block.getRelative(1, 0, 0).getType() == Material.WALL_SIGN || block.getRelative(1, 0, 0).getType() == Material.SIGN_POST || block.getRelative(1, 0, 0).getType() == Material.SIGN) {
            sign = (Sign)block.getRelative(1, 0, 0).getState();
            for (int i = 0; i < LocationGetter.signs.size(); ++i) {
                if (!LocationGetter.signs.contains(sign.getLocation())) continue;
                e.setCancelled(true);
                p.sendMessage("\u00a7c\u00a7lYou wouldnt want to destroy this cute looking sign, would you? :c");
                break;
            }
            return;
        }
        if (block.getRelative(-1, 0, 0).getType() == Material.WALL_SIGN || block.getRelative(-1, 0, 0).getType() == Material.SIGN_POST || block.getRelative(-1, 0, 0).getType() == Material.SIGN) {
            sign = (Sign)block.getRelative(-1, 0, 0).getState();
            for (int i = 0; i < LocationGetter.signs.size(); ++i) {
                if (!LocationGetter.signs.contains(sign.getLocation())) continue;
                e.setCancelled(true);
                p.sendMessage("\u00a7c\u00a7lYou wouldnt want to destroy this cute looking sign, would you? :c");
                break;
            }
            return;
        }
        if (block.getRelative(0, 0, 1).getType() == Material.WALL_SIGN || block.getRelative(0, 0, 1).getType() == Material.SIGN_POST || block.getRelative(0, 0, 1).getType() == Material.SIGN) {
            sign = (Sign)block.getRelative(0, 0, 1).getState();
            for (int i = 0; i < LocationGetter.signs.size(); ++i) {
                if (!LocationGetter.signs.contains(sign.getLocation())) continue;
                e.setCancelled(true);
                p.sendMessage("\u00a7c\u00a7lYou wouldnt want to destroy this cute looking sign, would you? :c");
                break;
            }
            return;
        }
        if (block.getRelative(0, 0, -1).getType() == Material.WALL_SIGN || block.getRelative(0, 0, -1).getType() == Material.SIGN_POST || block.getRelative(0, 0, -1).getType() == Material.SIGN) {
            sign = (Sign)block.getRelative(0, 0, -1).getState();
            for (int i = 0; i < LocationGetter.signs.size(); ++i) {
                if (!LocationGetter.signs.contains(sign.getLocation())) continue;
                e.setCancelled(true);
                p.sendMessage("\u00a7c\u00a7lYou wouldnt want to destroy this cute looking sign, would you? :c");
                break;
            }
            return;
        }
    }

    /**
     * Runs the action stored for the key immediately. A command type makes the player execute the
     * stored command text. A warping type scans warp_1, warp_2 and so on until the first missing
     * index, and teleports the player to each warp whose alias check answers yes, so with several
     * matches the last one decides where the player ends up. Any other type does nothing.
     */
    public void performSolut(Player player, String key) {
        if (LocationGetter.GetType(key).equalsIgnoreCase("command")) {
            player.performCommand(LocationGetter.GetSolut(key));
        } else if (LocationGetter.GetType(key).equalsIgnoreCase("warping")) {
            for (int i = 1; Main.locations.contains("warp_" + i); ++i) {
                if (Main.checkAlias("warp_" + i, LocationGetter.GetWarpLocation(key)) != "yes") continue;
                player.teleport(LocationGetter.GetLocation("warp_" + i));
            }
        }
    }

    /**
     * Stops walking by setting walk speed to zero and adds a jump effect of amplifier 250 that
     * lasts 1000000 ticks; unfreeze must be called to undo both.
     */
    public static void freeze(Player p) {
        p.setWalkSpeed(0.0f);
        p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 250));
    }

    /**
     * Restores walk speed 0.2, the Bukkit default, and clears every active potion effect,
     * including effects the player had before freeze.
     */
    public static void unfreeze(Player p) {
        p.setWalkSpeed(0.2f);
        for (PotionEffect effect : p.getActivePotionEffects()) {
            p.removePotionEffect(effect.getType());
        }
    }

    /**
     * Two-stage lift: the player is frozen and raised 10 blocks onto a temporary barrier, then
     * raised 10 more after 30 ticks onto a second barrier. After another 30 ticks the key's action
     * runs and the blocks, speed and effects are restored.
     */
    public void Animation(final Player player, final String key)  {
        SignPortal.freeze(player);
        float pitch = 90.0f;
        float yaw = 180.0f;
        // The key is stored per player so the delayed stage can read it back; it is removed again
        // at the end.
        Main.Solut.put(player, key);
        // A pitch of 90 makes the player face straight down.
        Location location = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() + 10.0, player.getLocation().getZ(), yaw, pitch);
        player.teleport(location);
        // Worked example: starting at y 64, the teleport puts the player at 74, so b is the block
        // at y 73 directly underfoot. b2, at y 83.5, falls in block 83, which lies under the
        // player after the second 10-block lift to 84.
        Block b = player.getLocation().add(0.0, -0.5, 0.0).getBlock();
        Block b2 = player.getLocation().add(0.0, 9.5, 0.0).getBlock();
        // States are captured before the barriers are placed so that update(true) can later put
        // the original blocks back.
        BlockState bState = b.getState();
        BlockState b2State = b2.getState();
        b.setType(Material.BARRIER);
        player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1.0f);
        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000000, 250));
        // LocationGetter.Blocks records the barriers that currently stand; each location is
        // removed again when its block is restored.
        LocationGetter.Blocks.add(b.getLocation());
        ParticleEffect.ANGRY_VILLAGER.display(0.5f, 0.5f, 0.5f, 2.0f, 2, player.getLocation(), 2.0);
        ParticleEffect.PORTAL.display(0.5f, 0.5f, 0.5f, 2.0f, 2, player.getLocation(), 60.0);
        Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){

            @Override
            public void run() {
                bState.update(true);
                LocationGetter.Blocks.remove(b.getLocation());
                // location.add changes the captured location itself, so this moves the player
                // exactly 10 blocks above the first lift point.
                player.teleport(location.add(0.0, 10.0, 0.0));
                ParticleEffect.ANGRY_VILLAGER.display(0.5f, 0.5f, 0.5f, 2.0f, 2, player.getLocation(), 2.0);
                ParticleEffect.PORTAL.display(0.5f, 0.5f, 0.5f, 2.0f, 2, player.getLocation(), 60.0);
                b2.setType(Material.BARRIER);
                player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1.0f);
                LocationGetter.Blocks.add(b2.getLocation());
                Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){

                    @Override
                    public void run() {
                        if (LocationGetter.GetType(key).equalsIgnoreCase("command")) {
                            // Reads the key back from Main.Solut, which Animation set to this same
                            // key at the start.
                            player.performCommand(LocationGetter.GetSolut(Main.Solut.get(player)));
                        } else if (LocationGetter.GetType(key).equalsIgnoreCase("warping")) {
                            for (int i = 1; Main.locations.contains("warp_" + i); ++i) {
                                if (Main.checkAlias("warp_" + i, LocationGetter.GetWarpLocation(key)) != "yes") continue;
                                player.teleport(LocationGetter.GetLocation("warp_" + i));
                            }
                        }
                        b2State.update(true);
                        player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1.0f);
                        LocationGetter.Blocks.remove(b2.getLocation());
                        // Gives a small push along the positive x axis after the final teleport or
                        // command.
                        player.setVelocity(new Vector(1, 0, 0));
                        Main.Solut.remove(player);
                        SignPortal.unfreeze(player);
                        for (PotionEffect effect : player.getActivePotionEffects()) {
                            player.removePotionEffect(effect.getType());
                        }
                    }
                }, 30L);
            }
        }, 30L);
    }
}
