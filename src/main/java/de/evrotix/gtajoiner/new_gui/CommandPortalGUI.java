/*
 * Shows an 18-slot menu for picking a command portal kind and turns a click on one of its buttons
 * into an anvil text prompt. openGui fills every slot with a filler pane, then places four kind
 * buttons and a back button. onInventoryClick recognises the menu by its title, cancels the click,
 * and matches the clicked item against freshly built buttons. A confirmed anvil entry is stored
 * with type "command" and a kind tag in CreatingGUI's static fields, and a few ticks later the
 * next setup menu opens. checkAlias compares a proposed alias with the alias stored under a key.
 */
package de.evrotix.gtajoiner.new_gui;

import de.evrotix.gtajoiner.Main;
import de.evrotix.gtajoiner.locations.LocationGetter;
import de.evrotix.gtajoiner.util.AnvilGUI;
import de.evrotix.gtajoiner.util.Skull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CommandPortalGUI implements Listener {

	public static void openGui(Player player) {
		Inventory games = Bukkit.getServer().createInventory(player, 18, "§2Command Portals");
		// Filler goes in first so the later setItem calls overwrite only the button slots: 0, 3, 5
		// and 8 in the top row, and 13, the middle of the second row.
		for (int i = 0; i < 18; i++) {
			games.setItem(i, spacer());
		}
		games.setItem(0, Particle());
		games.setItem(3, Block());
		games.setItem(5, Sign());
		games.setItem(8, ArmorStand());
		games.setItem(13, Back());
		player.openInventory(games);
	}

	private static ItemStack spacer() {
		ItemStack itemStack = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta itemMeta = itemStack.getItemMeta();
		// "§c" is only a colour code, so the pane shows no visible name.
		itemMeta.setDisplayName("§c");
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}

	private static ItemStack Particle() {
		ItemStack itemStack = Skull.getCustomSkull(
				("http://textures.minecraft.net/texture/c2b0a2709ad27c5783ba7acbdae8787d17673f0888f1b6d4e24ee13298d4"));
		SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
		itemMeta.setDisplayName("§6Particle portal");
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}

	private static ItemStack Block() {
		ItemStack itemStack = Skull.getCustomSkull(
				("http://textures.minecraft.net/texture/290d4fcb2ce03b94d920f0a9e7a54b32cfc7a1d33a6dfe9757d8678cbb591"));
		SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
		itemMeta.setDisplayName("§aBlock portal");
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}

	private static ItemStack Sign() {
		ItemStack i = new ItemStack(Material.SIGN);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName("§dSign portal");
		i.setItemMeta(im);
		return i;
	}

	private static ItemStack ArmorStand() {
		ItemStack i = new ItemStack(Material.ARMOR_STAND);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName("§eVillager portal");
		i.setItemMeta(im);
		return i;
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
		ItemStack e = event.getCurrentItem();

		// The title is the only test that this is the menu, so the string here must match the one
		// passed to createInventory in openGui.
		if (gui.getName().equals("§2Command Portals")) {
			// Cancelling before anything else stops players from taking any item, spacers
			// included, out of the menu.
			event.setCancelled(true);
			if (e == null) {
				return;
			}
			// Buttons are matched with equals against newly built items, so this relies on the
			// clicked item carrying exactly the metadata its builder sets; spacers match no branch
			// and do nothing.
			if (e.equals(Back())) {
				p.closeInventory();
			}else if (e.equals(Particle())) {
				AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						// Only a click on the output slot accepts the typed text; clicks on other
						// slots keep the anvil open and in place.
						if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							// These fields are static, so they hold a single pending portal for
							// the whole server until the follow-up menus read them.
							CreatingGUI.Input_Solut = event.getName();
							CreatingGUI.type = "command";
							CreatingGUI.UType = "particle";
							event.setWillClose(true);
							event.setWillDestroy(true);
							// The 5-tick delay lets the anvil close before the hologram question
							// opens for the same player.
							Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {

								@Override
								public void run() {
									HologramQuestion.openGui(p);
								}

							}, 5L);

						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				});
				ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("command name");
				i.setItemMeta(imd);
				// The named book in the left input gives the anvil the placeholder text "command
				// name", which the player edits into the real name.
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}else if (e.equals(Sign())) {
				AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							CreatingGUI.Input_Solut = event.getName();
							CreatingGUI.type = "command";
							// Sign portals skip the hologram question and go straight to
							// CreatingGUI.
							CreatingGUI.UType = "sign";
							event.setWillClose(true);
							event.setWillDestroy(true);
							Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {

								@Override
								public void run() {
									CreatingGUI.openGui(p);
								}

							}, 5L);

						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				});
				ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("command name");
				i.setItemMeta(imd);
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}else if (e.equals(Block())) {
				AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							CreatingGUI.Input_Solut = event.getName();
							CreatingGUI.type = "command";
							CreatingGUI.UType = "block";
							event.setWillClose(true);
							event.setWillDestroy(true);
							Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {

								@Override
								public void run() {
									HologramQuestion.openGui(p);
								}

							}, 5L);

						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				});
				ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("command name");
				i.setItemMeta(imd);
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}else if (e.equals(ArmorStand())) {
				AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							CreatingGUI.Input_Solut = event.getName();
							CreatingGUI.type = "command";
							// The armor stand button, whose label says villager portal, is tagged
							// "AS".
							CreatingGUI.UType = "AS";
							event.setWillClose(true);
							event.setWillDestroy(true);
							Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {

								@Override
								public void run() {
									HologramQuestion.openGui(p);
								}

							}, 5L);

						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				});
				ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("command name");
				i.setItemMeta(imd);
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}
		}
	}

	/**
	 * Returns "not_ok" when the alias at field 6 of key's stored value equals the given alias, and
	 * "ok" otherwise; key must exist in the locations config, since GetWarpAlias returns null for
	 * a missing key and the result is used without a check.
	 */
	public static String checkAlias(String key, String alias) {
		String re = "ok";
		if (LocationGetter.GetWarpAlias(key).equals(alias)) {
			return "not_ok";
		}
		return re;

	}

}
