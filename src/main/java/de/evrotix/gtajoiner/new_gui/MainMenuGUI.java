/*
 * Opens the main portal menu and handles clicks on its buttons. openGui covers all 18 slots with
 * black glass panes, then places five head buttons on top of them. onInventoryClick identifies the
 * menu by its title and cancels every click in it. It finds the clicked button by comparing the
 * item with a freshly built copy of each button, so each builder must return an equal stack on
 * every call. The warp-location button asks for a name with an anvil, then records the player's
 * position in LocationGetter.Warps and in the Main.locations config, with a comma-separated alias
 * list that blocks duplicate names.
 */
package de.evrotix.gtajoiner.new_gui;

import de.evrotix.gtajoiner.Main;
import de.evrotix.gtajoiner.locations.LocationGetter;
import de.evrotix.gtajoiner.util.AnvilGUI;
import de.evrotix.gtajoiner.util.Skull;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class MainMenuGUI implements Listener {

    public static void openGui(Player player){
        Inventory games;
        games = Bukkit.getServer().createInventory(player, 18, "§2PortalManager FREE");

        // The panes go in first so that the setItem calls below overwrite slots 0, 3, 5, 8 and 13
        // with buttons.
        for (int i = 0; i < 18; i++) {
            games.setItem(i, spacer());
        }

        games.setItem(0, WarpPortal());
        games.setItem(3, CommandPortal());
        games.setItem(5, BungeePortal());
        games.setItem(8, WarpLoc());
        games.setItem(13, Back());
        player.openInventory(games);
    }


    private static ItemStack spacer() {
        ItemStack itemStack = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta itemMeta = itemStack.getItemMeta();
        // The name is only a colour code with no text, so the pane shows no visible name.
        itemMeta.setDisplayName("§c");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    private static ItemStack WarpPortal() {
        // Each head gets its texture from Skull.getCustomSkull. Click detection calls this builder
        // again and compares the result with equals, so a change here also changes what counts as
        // a click on the button.
        ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/4e35aade81292e6ff4cd33dc0ea6a1326d04597c0e529def4182b1d1548cfe1");
        SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
        itemMeta.setDisplayName("§6Warp portal");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    private static ItemStack CommandPortal() {
        ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/8514d225b262d847c7e557b474327dcef758c2c5882e41ee6d8c5e9cd3bc914");
        SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
        itemMeta.setDisplayName("§aCommand portal");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
    private static ItemStack BungeePortal() {
        ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/a6cc486c2be1cb9dfcb2e53dd9a3e9a883bfadb27cb956f1896d602b4067");
        SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
        itemMeta.setDisplayName("§dBungee portal");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    private static ItemStack WarpLoc() {
        ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/b0bfc2577f6e26c6c6f7365c2c4076bccee653124989382ce93bca4fc9e39b");
        SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
        itemMeta.setDisplayName("§eWarp §c§lLOCATION");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    private static ItemStack Back() {
        ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/f6c5ecac942c77b95ab4620df5b85e38064c974f9c5c576b843622806a4557");
        SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
        itemMeta.setDisplayName("§7Back");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory gui = event.getInventory();
        Player p = (Player) event.getWhoClicked();
        final ItemStack e = event.getCurrentItem();
        if (gui.getName().equals("§2PortalManager FREE")) {
            // The click is cancelled before the null check, so nothing in this menu can be moved,
            // even by clicking an empty slot.
            event.setCancelled(true);
            if (e == null) {
                return;
            }
            if (e.equals(Back())) {
                p.closeInventory();
            }else if (e.equals(WarpLoc())) {
                AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
                    @SuppressWarnings({ "deprecation"})
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            event.setWillClose(true);
                            event.setWillDestroy(true);
                            // Spaces are removed, so "my warp" becomes "mywarp" and each alias is
                            // a single word.
                            String alias = event.getName().replace(" ", "");
                            // The "alias" entry holds every warp name, each followed by a comma,
                            // after a leading "null,". With "null,spawn,shop," a search for
                            // ",shop," matches only the whole name "shop", not "sho" or "shops".
                            if (!Main.locations.contains("alias")) {
                                Main.locations.set("alias", "null,");
                            }
                            if (Main.locations.getString("alias").contains("," + alias + ",")) {
                                p.sendMessage("§cTHIS WARP ALREADY EXISTS");
                            }else {
                                // The alias is appended with a trailing comma so that the next
                                // lookup can match it. The warp number i is the list size after
                                // the add, so the first warp is saved as "warp_1".
                                Main.locations.set("alias", Main.locations.get("alias") + alias + ",");
                                LocationGetter.Warps.add(p.getLocation());
                                int i = LocationGetter.Warps.size();
                                Location location = p.getLocation();
                                // The value is stored as world,x,y,z,yaw,pitch,alias, with whole
                                // block coordinates. The chat lines below show the exact decimal
                                // position instead.
                                Main.locations.set("warp_" + i, location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," +
                                        location.getYaw() + "," + location.getPitch() + "," + alias);
                                // Writes the new alias list and warp entry to disk before the
                                // confirmation messages are sent.
                                Main.locations.saveConfig();
                                p.sendMessage("§aWarp " + LocationGetter.Warps.size() + " location set to:");
                                p.sendMessage("§7World: " + p.getWorld().getName());
                                p.sendMessage("§7X: " + p.getLocation().getX());
                                p.sendMessage("§7Y: " + p.getLocation().getY());
                                p.sendMessage("§7Z: " + p.getLocation().getZ());
                                p.sendMessage("§7Warp alias: " + alias);
                            }
                        }else {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }

                    }
                });
                // The book in the left input gives the anvil something to rename. Its name "warp
                // name" is the starting text.
                ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
                ItemMeta imd = i.getItemMeta();
                imd.setDisplayName("warp name");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(0, "§6It will be shorten to a single word");
                imd.setLore(lore);
                i.setItemMeta(imd);
                anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
                anv.open();
            } else if (e.equals(WarpPortal())) {
                WarpingPortalGUI.openGui(p);
            } else if (e.equals(CommandPortal())) {
                CommandPortalGUI.openGui(p);
            } else if (e.equals(BungeePortal())) {
                // The Bungee button only sends two chat messages and opens no menu.
                p.sendMessage("§cBungee portals are not included in free version§l!");
                p.sendMessage("Go and grab your premium version now: http://portalmanager.example");
            }
        }
    }


    /**
     * Returns "not_ok" when the alias stored under the given key is exactly equal to the given
     * alias, with case counted, and "ok" otherwise.
     */
    public static String checkAlias(String key, String alias){
        String re = "ok";
        if (LocationGetter.GetWarpAlias(key).equals(alias)) {
            return "not_ok";
        }
        return re;
    }
}
