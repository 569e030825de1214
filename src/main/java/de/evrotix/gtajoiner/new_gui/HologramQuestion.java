/*
 * Shows a yes/no menu asking whether the portal being built gets a hologram, stores the answer in
 * the static CreatingGUI.holoText and then sends the player back to CreatingGUI. openGui fills an
 * 18-slot chest with emerald YES blocks in slots 0–3 and 9–12 and redstone NO blocks in slots 5–8
 * and 14–17. onInventoryClick recognises the menu by its title and picks a branch from the clicked
 * block's material, then from CreatingGUI.UType and CreatingGUI.type. Those fields must be set
 * before this menu opens. Typed text comes from an anvil prompt, and CreatingGUI is reopened
 * through a delayed scheduler task rather than directly.
 */
package de.evrotix.gtajoiner.new_gui;

import de.evrotix.gtajoiner.Main;
import de.evrotix.gtajoiner.util.AnvilGUI;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class HologramQuestion implements Listener {

    /**
     * Slots 4 and 13 stay empty and split the YES half from the NO half. The title must match
     * exactly the string tested in onInventoryClick, because that title is the only thing
     * identifying the menu.
     */
    public static void openGui(Player player){
        Inventory games;
        games = Bukkit.getServer().createInventory(player, 18, "§2Hologram?");

        for (int i = 5; i < 9; i++) {
            games.setItem(i, spacer3(player));
        }

        for (int i = 14; i < 18; i++) {
            games.setItem(i, spacer3(player));
        }

        for (int i = 0; i < 4; i++) {
            games.setItem(i, spacer2(player));
        }

        for (int i = 9; i < 13; i++) {
            games.setItem(i, spacer2(player));
        }
        player.openInventory(games);
    }
    /**
     * Builds the NO item. The click handler tests only the REDSTONE_BLOCK material, so the name
     * and lore here are display only.
     */
    private static ItemStack spacer3(Player player) {
        ItemStack itemStack = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.YELLOW + "§c§l" + "▲" + " NO");
        ArrayList<String> lore1 = new ArrayList<>();
        lore1.add(0, "§c§l▲  NO");
        itemMeta.setLore(lore1);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
    /**
     * Builds the YES item. Clicks are matched by the EMERALD_BLOCK material alone, not by its name
     * or lore.
     */
    private static ItemStack spacer2(Player player) {
        ItemStack itemStack = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.YELLOW + "§a§l" + "▲" + " YES");
        ArrayList<String> lore1 = new ArrayList<>();
        lore1.add(0, "§a§l▲  YES");
        itemMeta.setLore(lore1);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    private static ItemStack ParticlePortal(Player player) {
        ItemStack i = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta im = (SkullMeta) i.getItemMeta();
        im.setOwner("HeadOwnerAlpha");
        im.setDisplayName("§dParticle portal");
        ArrayList<String> lore = new ArrayList<>();
        lore.add(0, "§6Create a particle portal");
        im.setLore(lore);
        i.setItemMeta(im);
        return i;
    }

    private static ItemStack Warp(Player player) {
        ItemStack i = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta im = (SkullMeta) i.getItemMeta();
        im.setOwner("HeadOwnerBravo");
        im.setDisplayName("§dWarp location");
        ArrayList<String> lore = new ArrayList<>();
        lore.add(0, "§6Create a warp location");
        im.setLore(lore);
        i.setItemMeta(im);
        return i;
    }

    private static ItemStack Signs(Player player) {
        ItemStack i = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta im = (SkullMeta) i.getItemMeta();
        im.setOwner("MHF_Question");
        im.setDisplayName("§dBlock portal");
        ArrayList<String> lore = new ArrayList<>();
        lore.add(0, "§6Create a block portal at your location!");
        im.setLore(lore);
        i.setItemMeta(im);
        return i;
    }

    private static ItemStack Effect() {
        ItemStack i = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta im = (SkullMeta) i.getItemMeta();
        im.setOwner("HeadOwnerCharlie");
        im.setDisplayName("§cEffect portal");
        ArrayList<String> lore = new ArrayList<>();
        lore.add(0, "§6Create a effect portal at your location!");
        im.setLore(lore);
        i.setItemMeta(im);
        return i;
    }

    /**
     * This runs for every inventory click on the server, so everything after the title check is
     * limited to this menu.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory gui = event.getInventory();
        Player player = (Player) event.getWhoClicked();

        if (gui.getName().equals("§2Hologram?")) {
            // A click on an empty slot is cancelled and ignored before getType is called on the
            // item.
            if (event.getCurrentItem() == null) {
                event.setCancelled(true);
                return;
            }
            if(event.getCurrentItem().getType().equals(Material.EMERALD_BLOCK)) {
                player.closeInventory();

                // UType "AS" asks for a display name through AS. "sign" skips any text and goes
                // straight back to CreatingGUI. Any other type asks for the hologram text with an
                // anvil.
                if (CreatingGUI.UType == "AS"){
                    AS(player);
                }else if (CreatingGUI.UType == "sign") {
                    player.closeInventory();
                    // Reopens CreatingGUI two server ticks later on the main thread instead of
                    // inside this click event. In this branch holoText is left as it was.
                    Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
                        @Override
                        public void run() {
                            CreatingGUI.openGui(player);
                        }
                    }, 2);
                }else {
                    AnvilGUI anv = new AnvilGUI(player, new AnvilGUI.AnvilClickEventHandler() {
                        @Override
                        public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                            // Only a click on the output slot accepts the input. The typed name
                            // becomes holoText and CreatingGUI reopens five ticks later. A click
                            // on any other anvil slot keeps the anvil open and alive.
                            if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                                event.setWillClose(true);
                                event.setWillDestroy(true);
                                CreatingGUI.holoText = event.getName();
                                Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
                                    @Override
                                    public void run() {
                                        CreatingGUI.openGui(player);
                                    }
                                }, 5);
                            }else {
                                event.setWillClose(false);
                                event.setWillDestroy(false);
                            }

                        }
                    });
                    // The book placed in the left input gives the anvil an item to rename. Its
                    // display name "hologram text" is the starting text the player edits.
                    ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
                    ItemMeta imd = i.getItemMeta();
                    imd.setDisplayName("hologram text");
                    ArrayList<String> lore = new ArrayList<>();
                    lore.add(0, "§6Can be multiple words");
                    imd.setLore(lore);
                    i.setItemMeta(imd);
                    anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
                    anv.open();
                    // Plays the sound and particles after the anvil has opened, as feedback that a
                    // prompt is waiting.
                    playerEffect(player);
                }

            }
            else if(event.getCurrentItem().getType().equals(Material.REDSTONE_BLOCK)) {
                // Choosing NO is refused for "AS" portals. The menu closes with a message,
                // holoText stays unchanged and CreatingGUI is not reopened.
                if (CreatingGUI.UType.equals("AS")) {

                    player.closeInventory();
                    player.sendMessage("§cFor this type of portal, a custom hologram is needed.");

                }else {
                    // Bungee portals store the bare colour code "&c" as their text; every other
                    // type stores the word "no".
                    if (CreatingGUI.type == "bungee") {
                        CreatingGUI.holoText = "&c";
                    } else {
                        CreatingGUI.holoText = "no";
                    }
                    // The menu is not closed first here. Opening CreatingGUI five ticks later
                    // replaces it.
                    Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
                        @Override
                        public void run() {
                            CreatingGUI.openGui(player);
                        }
                    }, 5);
                }

            }
            // Every click that reaches this point in the menu is cancelled, including YES and NO,
            // so no item can be taken out of the chest.
            event.setCancelled(true);
        }
    }

    // Asks for the display name of an "AS" portal via an anvil input
    private void AS(Player player) {

        // Works the same way as the hologram-text anvil in onInventoryClick. The output slot
        // stores the typed name in holoText and reopens CreatingGUI after five ticks, while other
        // slots keep the anvil open. Unlike that path, it plays no effect.
        AnvilGUI anv = new AnvilGUI(player, new AnvilGUI.AnvilClickEventHandler() {
            @Override
            public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                    event.setWillClose(true);
                    event.setWillDestroy(true);
                    CreatingGUI.holoText = event.getName();
                    Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
                        @Override
                        public void run() {
                            CreatingGUI.openGui(player);
                        }
                    }, 5);
                }else {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                }

            }
        });
        ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
        ItemMeta imd = i.getItemMeta();
        imd.setDisplayName("display name");
        ArrayList<String> lore = new ArrayList<>();
        lore.add(0, "§6Can be multiple words");
        imd.setLore(lore);
        i.setItemMeta(imd);
        anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
        anv.open();
    }

    private void playerEffect(Player player){
        // Plays the chest-close sound at volume 1.8 and a low pitch of 0.2, then shows angry and
        // happy villager particles at the player.
        player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 1.8F, 0.2F);
        player.playEffect(EntityEffect.VILLAGER_ANGRY);
        player.playEffect(EntityEffect.VILLAGER_HAPPY);
    }
}
