/*
 * Builds an 18-slot chest menu of portal types and handles clicks in it. openGui fills the menu
 * with filler panes and then places four portal items and a back item. onInventoryClick recognises
 * the menu by its title. It identifies the clicked item by comparing it with freshly built copies
 * of those same items. Choosing a portal type opens an anvil that asks for a warp name. A name
 * found in the "alias" entry of Main.locations is written, together with type "warping" and a
 * portal-kind tag, into static CreatingGUI fields, and the next menu opens five ticks later.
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

public class WarpingPortalGUI implements Listener{

	/**
	 * The title given here is the only thing onInventoryClick uses to recognise this menu, so both
	 * strings must stay identical.
	 */
	public static void openGui(Player player){
		//Creates inventory and Items
		Inventory games = Bukkit.getServer().createInventory(player, 18, "§2Warping Portals");
		
		// Filling all 18 slots first leaves no empty slot. The five calls after the loop then
		// replace fillers at 0, 3, 5, 8 and 13, where 13 is the middle of the second row (9 + 4).
		for(int i=0; i<18; i++){
			games.setItem(i, spacer());
		}
		games.setItem(0, Particle());
		games.setItem(3, Block());
		games.setItem(5, Sign());
		games.setItem(8, ArmorStand());
		games.setItem(13, Back());
		
		player.openInventory(games);
	}
	
	/**
	 * A black pane (data value 15) whose name is only a colour code, so its tooltip shows no text.
	 * Clicking it matches no branch and the click is only cancelled.
	 */
	private static ItemStack spacer(){
		final ItemStack itemStack = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		final ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setDisplayName("§c");
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}
	
	/**
	 * onInventoryClick compares the clicked stack with equals against a new result of this method,
	 * so each call must build an identical stack for the match to work.
	 */
	private static ItemStack Particle(){
		
		final ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/c2b0a2709ad27c5783ba7acbdae8787d17673f0888f1b6d4e24ee13298d4");
		final SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
		itemMeta.setDisplayName("§6" + "Particle portal");
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}
	
	private static ItemStack Block(){
		final ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/290d4fcb2ce03b94d920f0a9e7a54b32cfc7a1d33a6dfe9757d8678cbb591");
		final SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
		itemMeta.setDisplayName("§a"+"Block portal");
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}
	/**
	 * This item's branch is the one that opens CreatingGUI directly instead of HologramQuestion.
	 */
	private static ItemStack Sign(){
		final ItemStack i = new ItemStack(Material.SIGN);
		final ItemMeta im = i.getItemMeta();
		im.setDisplayName("§d" + "Sign portal");
		i.setItemMeta(im);
		return i;
	}
	/**
	 * Labelled "Villager portal", but its branch tags the choice with UType "AS".
	 */
	private static ItemStack ArmorStand(){
		final ItemStack i = new ItemStack(Material.ARMOR_STAND);
		final ItemMeta im = i.getItemMeta();
		im.setDisplayName("§e" + "Villager portal");
		i.setItemMeta(im);
		return i;
	}
	

	/**
	 * Clicking this item only closes the menu.
	 */
	private static ItemStack Back(){
		final ItemStack itemStack = Skull.getCustomSkull("http://textures.minecraft.net/texture/f6c5ecac942c77b95ab4620df5b85e38064c974f9c5c576b843622806a4557");
		final SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
		itemMeta.setDisplayName("§7"+"Back");
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}
	
	@EventHandler
	public void onInventoryClick(final InventoryClickEvent event) {
		final Inventory gui = event.getInventory();
		final Player p = (Player) event.getWhoClicked();
		final ItemStack e = event.getCurrentItem();
		
		//Detect the clicks in the inventory by the inventory name
		if(gui.getName().equals("§2Warping Portals")){
			// Cancelling before the null check stops items from being taken or placed in this
			// menu, even on clicks that hit no item.
			event.setCancelled(true);
			// getCurrentItem can be null, for example on a click outside the window, so there is
			// nothing to match.
			if(e == null){
				return;
			}
			
			//Checks if the player clicks on 'some item'
			if(e.equals(Back())){
				p.closeInventory();
			}else if(e.equals(Particle())){
				// The handler runs on every anvil click. Only a click on the OUTPUT slot validates
				// the typed name, and any other slot keeps the anvil open and alive.
				final AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
		            public void onAnvilClick(final AnvilGUI.AnvilClickEvent event) {
						//If click on the item in the output slot
		                if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT){
		                	//Check if the name in the input slot matches with one alias in the config file
		                	if(!Main.locations.contains("alias") || !Main.locations.getString("alias").contains("," + event.getName() + ",")){
		                		// Reached when the alias entry is missing or lacks the typed name
		                		// wrapped in commas. For a stored ",spawn,arena," the name "spawn"
		                		// passes, but "spa" fails because ",spa," is absent.
		                		p.sendMessage("§cPlease choose an existing warp name");
			                }else{
			                	// These class-wide fields carry the typed name, the type and the
			                	// portal kind to the next menu, so the values from the most
			                	// recently confirmed anvil are the ones it sees.
			                	CreatingGUI.Input_Solut = event.getName();
								CreatingGUI.type = "warping";
								CreatingGUI.UType = "particle";
								// The anvil is closed and destroyed only after a valid name, so a
								// rejected name leaves it open for another try.
								event.setWillClose(true);
								event.setWillDestroy(true);
			                	// The next menu is opened five ticks later, after this anvil click
			                	// has been handled and the anvil closed.
			                	Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
		        					@Override
		        					public void run() {
		        					HologramQuestion.openGui(p);
		        					
		        				        }
		        				    },5);
			                }
		                	
		                }else{
		                	// Clicks on the input slots keep the anvil open so the player can go
		                	// on editing the name.
		                	event.setWillClose(false);
		                	event.setWillDestroy(false);
		                }
		            }
					
				});
					
				//the input name anvil
				final ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				// The book in the left input slot gives the anvil an item to rename, and "warp
				// name" is the starting text the player edits.
				final ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("warp name");
				i.setItemMeta(imd);
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}else if(e.equals(Sign())){
				// Same flow as the particle branch with UType "sign", except a confirmed name
				// opens CreatingGUI.openGui.
				final AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
		            public void onAnvilClick(final AnvilGUI.AnvilClickEvent event) {
						//If click on the item in the output slot
		                if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT){
		                	//Check if the name in the input slot matches with one alias in the config file
		                	if(!Main.locations.contains("alias") || !Main.locations.getString("alias").contains("," + event.getName() + ",")){
		                		p.sendMessage("§cPlease choose an existing warp name");
			                }else{
			                	CreatingGUI.Input_Solut = event.getName();
								CreatingGUI.type = "warping";
								CreatingGUI.UType = "sign";
								event.setWillClose(true);
								event.setWillDestroy(true);
			                	Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
		        					@Override
		        					public void run() {
		        					CreatingGUI.openGui(p);
		        					
		        				        }
		        				    },5);
			                }
		                	
		                }else{
		                	event.setWillClose(false);
		                	event.setWillDestroy(false);
		                }
		            }
					
				});
					
				//the input name anvil
				final ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				final ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("warp name");
				i.setItemMeta(imd);
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}else if(e.equals(Block())){
				// Same flow as the particle branch with UType "block", followed by
				// HologramQuestion.
				final AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
		            public void onAnvilClick(final AnvilGUI.AnvilClickEvent event) {
						//If click on the item in the output slot
		                if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT){
		                	//Check if the name in the input slot matches with one alias in the config file
		                	if(!Main.locations.contains("alias") || !Main.locations.getString("alias").contains("," + event.getName() + ",")){
		                		p.sendMessage("§cPlease choose an existing warp name");
			                }else{
			                	CreatingGUI.Input_Solut = event.getName();
								CreatingGUI.type = "warping";
								CreatingGUI.UType = "block";
								event.setWillClose(true);
								event.setWillDestroy(true);
			                	Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
		        					@Override
		        					public void run() {
		        					HologramQuestion.openGui(p);
		        					
		        				        }
		        				    },5);
			                }
		                	
		                }else{
		                	event.setWillClose(false);
		                	event.setWillDestroy(false);
		                }
		            }
					
				});
					
				//the input name anvil
				final ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				final ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("warp name");
				i.setItemMeta(imd);
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}else if(e.equals(ArmorStand())){
				// Same flow as the particle branch with UType "AS", followed by HologramQuestion.
				final AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
					@Override
		            public void onAnvilClick(final AnvilGUI.AnvilClickEvent event) {
						//If click on the item in the output slot
		                if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT){
		                	//Check if the name in the input slot matches with one alias in the config file
		                	if(!Main.locations.contains("alias") || !Main.locations.getString("alias").contains("," + event.getName() + ",")){
		                		p.sendMessage("§cPlease choose an existing warp name");
			                }else{
			                	CreatingGUI.Input_Solut = event.getName();
								CreatingGUI.type = "warping";
								CreatingGUI.UType = "AS";
								event.setWillClose(true);
								event.setWillDestroy(true);
			                	Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
		        					@Override
		        					public void run() {
		        					HologramQuestion.openGui(p);
		        					
		        				        }
		        				    },5);
			                }
		                	
		                }else{
		                	event.setWillClose(false);
		                	event.setWillDestroy(false);
		                }
		            }
					
				});
					
				//the input name anvil
				final ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
				final ItemMeta imd = i.getItemMeta();
				imd.setDisplayName("warp name");
				i.setItemMeta(imd);
				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
				anv.open();
			}
		}
	}
	/**
	 * Returns "not_ok" when the warp alias stored for key equals alias exactly and "ok" otherwise.
	 * The result is a text flag, so callers must compare strings.
	 */
	public static String checkAlias(String key, String alias){
		String re = "ok";
    	if(LocationGetter.GetWarpAlias(key).equals(alias)){
    		return "not_ok";
    	}
    	return re;
    }
	
	

}
