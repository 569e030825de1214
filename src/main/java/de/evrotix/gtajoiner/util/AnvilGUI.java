/*
 * Opens an anvil inventory for one player and passes each click in it to a handler, with the
 * clicked item's display name as the typed text. The constructor registers the listener at once;
 * open copies the items given to setSlot into a fresh anvil inventory, which the listener matches
 * events against, so setSlot must come first. Unless the handler clears close or destroy, a click
 * closes the view and unregisters the listener, as closing the inventory also does.
 */
package de.evrotix.gtajoiner.util;

import de.evrotix.gtajoiner.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AnvilGUI {

	public enum AnvilSlot {
		INPUT_LEFT(0), INPUT_RIGHT(1), OUTPUT(2);

		private int slot;

		AnvilSlot(int slot) {
			this.slot = slot;
		}

		/**
		 * Gives null for raw slots other than 0 to 2, such as a click in the player's own
		 * inventory below the anvil or -999 outside the window, so getSlot can be null.
		 */
		private static AnvilSlot bySlot(int slot) {
			for (AnvilSlot anvilSlot : values()) {
				if (anvilSlot.slot == slot) {
					return anvilSlot;
				}
			}
			return null;
		}
	}

	public interface AnvilClickEventHandler {
		void onAnvilClick(AnvilClickEvent event);
	}

	public class AnvilClickEvent {
		private AnvilSlot slot;
		private String name;
		private boolean close = true;
		private boolean destroy = true;

		public AnvilClickEvent(AnvilSlot slot, String name) {
			this.slot = slot;
			this.name = name;
		}

		public AnvilSlot getSlot() {
			return slot;
		}

		// The name typed into the anvil
		public String getName() {
			return name;
		}

		public void setWillClose(boolean close) {
			this.close = close;
		}

		public void setWillDestroy(boolean destroy) {
			this.destroy = destroy;
		}
	}

	private Player player;
	private AnvilClickEventHandler handler;
	private HashMap<AnvilSlot, ItemStack> items = new HashMap<>();
	private Inventory inv;
	private Listener listener;

	public AnvilGUI(Player player, AnvilClickEventHandler handler) {
		this.player = player;
		this.handler = handler;

		listener = new Listener() {
			@EventHandler
			public void onInventoryClick(InventoryClickEvent event) {
				// inv is null before open, so events that come earlier never match.
				if (event.getInventory().equals(inv)) {
					// Cancelled so that no item can be taken from or put into the anvil.
					event.setCancelled(true);
					ItemStack item = event.getCurrentItem();
					String name = item == null || item.getItemMeta().getDisplayName() == null ? "" : item.getItemMeta().getDisplayName();
					AnvilClickEvent clickEvent = new AnvilClickEvent(AnvilSlot.bySlot(event.getRawSlot()), name);
					AnvilGUI.this.handler.onAnvilClick(clickEvent);
					if (clickEvent.close) {
						event.getWhoClicked().closeInventory();
					}
					if (clickEvent.destroy) {
						// Only unregisters the listener, so later clicks in the same anvil reach
						// no handler.
						destroy();
					}
				}
			}

			@EventHandler
			public void onInventoryClose(InventoryCloseEvent event) {
				if (event.getInventory().equals(inv)) {
					destroy();
				}
			}
		};

		Bukkit.getPluginManager().registerEvents(listener, Main.plugin);
	}

	public void setSlot(AnvilSlot slot, ItemStack item) {
		items.put(slot, item);
	}

	public void open() {
		inv = Bukkit.getServer().createInventory(player, InventoryType.ANVIL);
		for (AnvilSlot slot : items.keySet()) {
			inv.setItem(slot.slot, items.get(slot));
		}
		player.openInventory(inv);
	}

	private void destroy() {
		HandlerList.unregisterAll(listener);
	}

}
