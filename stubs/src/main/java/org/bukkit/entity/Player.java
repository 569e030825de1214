// Stand-in for the Bukkit API (Minecraft server 1.12): the one player, an op, played from the console.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender, InventoryHolder {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Inventory open;

    public Player(World world, String name, Location location) {
        super(world, EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().log("[" + name + "] " + message);
    }

    public boolean isOp() {
        return true;
    }

    public void kickPlayer(String reason) {
        Bukkit.getServer().log(name + " was kicked: " + reason);
        Bukkit.getServer().quit(this);
    }

    public boolean performCommand(String command) {
        Bukkit.getServer().log(name + " issued server command: /" + command);
        return Bukkit.getServer().dispatch(this, command);
    }

    /** Walks to a place: listeners hear of it while the player still stands at the old place, and a
     *  teleport made meanwhile wins over the walk. */
    public void walkTo(Location to) {
        Location before = location;
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this));
        if (location == before) {
            location = to.clone();
            Bukkit.getServer().log(name + " walks to " + to);
        }
    }

    public Inventory getOpenInventory() {
        return open;
    }

    /**
     * Fires no InventoryOpenEvent, unlike Bukkit, so no listener can cancel the opening.
     */
    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        Bukkit.getServer().log(name + " opens " + inventory);
    }

    public void closeInventory() {
        Inventory closing = open;
        if (closing != null) {
            open = null;
            Bukkit.getServer().log(name + " closes \"" + closing.getName() + "\"");
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closing));
        }
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Always reads slot 0 here, unlike Bukkit, which reads the held hotbar slot.
     */
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(0);
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    /**
     * Only logged here, and values outside -1 to 1 are not rejected as in Bukkit, which throws for
     * them.
     */
    public void setWalkSpeed(float speed) {
        Bukkit.getServer().log(name + " walk speed " + speed);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().log(name + " hears " + sound);
    }

    public void playEffect(EntityEffect effect) {
        Bukkit.getServer().log(name + " shows effect " + effect);
    }

    @Override
    public String toString() {
        return name;
    }
}
