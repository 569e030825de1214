// Stand-in for the Minecraft server's console and client: loads the plug-in jar given, lets the op player
// Steve join, reads his actions from standard input (one a line) and prints what he would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import de.slikey.effectlib.util.ParticleEffect;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.load(new File(args[0]));
        server.join(server.getPlayer());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                act(server, line.trim());
            } catch (RuntimeException e) {
                server.log("Could not do '" + line + "': " + e);
            }
        }
        server.disable();
    }

    /** Does one action of the player, as the table in the README lists them. */
    public static void act(Server server, String line) {
        Player player = server.getPlayer();
        String[] words = line.split(" ");
        String action = words[0];
        if (!server.getOnlinePlayers().contains(player) && !action.equals("join") && !action.equals("wait")) {
            server.log("Steve is not online: join first");
        } else if (line.startsWith("/")) {
            player.performCommand(line.substring(1));
        } else if (action.equals("click")) {
            click(server, player, Integer.parseInt(words[1]));
        } else if (action.equals("rename")) {
            rename(server, player, line.substring("rename ".length()));
        } else if (action.equals("tp")) {
            Location at = player.getLocation();
            player.walkTo(new Location(player.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), at.getYaw(), at.getPitch()));
        } else if (action.equals("place")) {
            place(server, player, block(player, words), line.split(" ", 5).length > 4 ? line.split(" ", 5)[4] : "");
        } else if (action.equals("use")) {
            fire(server, new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(player, words)));
        } else if (action.equals("break")) {
            Block block = block(player, words);
            if (fire(server, new BlockBreakEvent(block, player))) {
                block.setType(Material.AIR);
            } else {
                server.log("The block stays");
            }
        } else if (action.equals("interact")) {
            fire(server, new PlayerInteractAtEntityEvent(player, entity(player, words[1])));
        } else if (action.equals("hit")) {
            Entity hit = entity(player, words[1]);
            boolean hurt = fire(server, new EntityDamageByEntityEvent(player, hit)) && !hit.isInvulnerable();
            server.log(hit + (hurt ? " takes damage" : " takes no damage"));
        } else if (action.equals("fall")) {
            boolean hurt = fire(server, new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL));
            server.log("Steve" + (hurt ? " takes fall damage" : " takes no fall damage"));
        } else if (action.equals("wait")) {
            for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) {
                server.tick();
            }
        } else if (action.equals("join")) {
            server.join(player);
        } else if (action.equals("quit")) {
            server.quit(player);
        } else {
            server.log("Unknown action: " + line);
        }
        ParticleEffect.printShown();
    }

    private static void click(Server server, Player player, int slot) {
        Inventory open = player.getOpenInventory();
        if (open == null) {
            server.log("Steve has no inventory open");
        } else if (fire(server, new InventoryClickEvent(player, open, slot)) && slot >= 0 && open.getItem(slot) != null) {
            server.log("Steve takes " + open.getItem(slot));
            open.setItem(slot, null);
        }
    }

    /** Typing a name into an anvil puts the left item, renamed, into the output slot. */
    private static void rename(Server server, Player player, String name) {
        Inventory open = player.getOpenInventory();
        if (open == null || open.getType() != InventoryType.ANVIL || open.getItem(0) == null) {
            server.log("Steve has no anvil with an item open");
            return;
        }
        // No PrepareAnvilEvent is fired and no experience is taken, unlike a Bukkit server, which
        // fires that event when the anvil's result changes.
        ItemStack renamed = open.getItem(0).clone();
        ItemMeta meta = renamed.getItemMeta();
        meta.setDisplayName(name);
        renamed.setItemMeta(meta);
        open.setItem(2, renamed);
        server.log("Steve types '" + name + "' into the anvil");
    }

    /** Places the sign in hand: on a solid side it hangs there, else it stands on the ground. */
    private static void place(Server server, Player player, Block block, String text) {
        if (player.getItemInHand().getType() != Material.SIGN) {
            server.log("Steve has no sign in hand");
            return;
        }
        // No BlockPlaceEvent is fired here, unlike a Bukkit server, which fires one when the sign
        // is placed and before the sign text is set.
        BlockFace face = block.getAttachedFace();
        if (!fire(server, new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block.getRelative(face)))) {
            return;
        }
        block.setType(face == BlockFace.DOWN ? Material.SIGN_POST : Material.WALL_SIGN);
        player.getInventory().setItem(0, null);
        String[] lines = Arrays.copyOf((text + "|||").split("\\|", -1), 4);
        if (fire(server, new SignChangeEvent(block, player, lines))) {
            Sign sign = (Sign) block.getState();
            for (int i = 0; i < 4; i++) {
                sign.setLine(i, lines[i]);
            }
            sign.update();
        }
    }

    /** Calls the event; true when no listener cancelled it. */
    private static boolean fire(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        // Any event can report cancellation here, unlike Bukkit, where only events that implement
        // Cancellable have isCancelled.
        return !event.isCancelled();
    }

    private static Block block(Player player, String[] words) {
        return new Location(player.getWorld(), Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).getBlock();
    }

    private static Entity entity(Player player, String id) {
        for (Entity entity : player.getWorld().getEntities()) {
            if (entity.getEntityId() == Integer.parseInt(id)) {
                return entity;
            }
        }
        throw new IllegalArgumentException("no entity #" + id);
    }
}
