/*
 * Builds and handles a YES/NO chest menu that decides whether a new teleport entry gets a custom
 * particle effect, then saves that entry. The static fields type, UType, Input_Solut and holoText
 * are read when the menu is clicked, so they must already hold the entry's values, and UType picks
 * which list and key prefix is used. YES opens an anvil where the player types a particle name,
 * which is checked against Main.p_parts before saving. NO saves right away with the particle from
 * the plugin config. For signs, both paths only hand the player a sign and wait, and onSignChange
 * saves the entry once the sign text is set.
 */
package de.evrotix.gtajoiner.new_gui;

import de.evrotix.gtajoiner.Main;
import de.evrotix.gtajoiner.locations.LocationGetter;
import de.evrotix.gtajoiner.util.AnvilGUI;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreatingGUI implements Listener{

	/**
	 * Players who have been handed a sign and are waiting to place it; onSignChange and the 60
	 * second timeout each remove the player, so whichever runs first wins.
	 */
	public static List<Player> inPlace = new ArrayList<Player>(); 
	
	/**
	 * Static and shared by every player, so two players building entries at once read the same
	 * values; it becomes the last field of each saved location string.
	 */
	public static String Input_Solut = null;
	
	public static String type = null;
	
	/**
	 * Chooses the branch in both click paths: "particle", "block", "AS" or "sign"; any other value
	 * saves nothing.
	 */
	public static String UType = null;
	
	/**
	 * Stored under the ".hologram" key of particle, block and AS entries, but not of signs, which
	 * build theirs from the sign lines.
	 */
	public static String holoText = null;
	
	/**
	 * Fills 16 of the 18 slots: 0 to 3 and 9 to 12 with green YES blocks, 5 to 8 and 14 to 17 with
	 * red NO blocks, so the middle column (slots 4 and 13) stays empty.
	 */
	public static void openGui(Player player) {
		
		Inventory games = null;
		
		// The click handler finds this menu by this exact title, so both strings must stay
		// identical.
		games = Bukkit.getServer().createInventory(player, 18, "§2Custom particles?");
		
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
	 * The click handler reacts to the REDSTONE_BLOCK material, not to this name or lore, so the
	 * text can change freely.
	 */
	private static ItemStack spacer3(Player player) {
		
		ItemStack itemStack = new ItemStack(Material.REDSTONE_BLOCK);
		
		ItemMeta itemMeta = itemStack.getItemMeta();
		
		itemMeta.setDisplayName(ChatColor.YELLOW + "§c§l" + "▲" + " NO");
		
		ArrayList<String> lore1 = new ArrayList<String>();
		
		lore1.add(0, "§c§l▲  NO");
		
		itemMeta.setLore(lore1);
		
		itemStack.setItemMeta(itemMeta);

		return itemStack;
		
	}
	
	/**
	 * The EMERALD_BLOCK material is what selects the YES path in the click handler.
	 */
	private static ItemStack spacer2(Player player) {

		ItemStack itemStack = new ItemStack(Material.EMERALD_BLOCK);
		
		ItemMeta itemMeta = itemStack.getItemMeta();
		
		itemMeta.setDisplayName(ChatColor.YELLOW + "§a§l" + "▲" + " YES");
		
		ArrayList<String> lore1 = new ArrayList<String>();
		
		lore1.add(0, "§a§l▲  YES");
		
		itemMeta.setLore(lore1);
		
		itemStack.setItemMeta(itemMeta);

		return itemStack;
		
	}
	
	/**
	 * Every click in the menu ends cancelled, so the YES/NO blocks can never be taken out.
	 */
	@EventHandler
    public void onInventoryClick(final InventoryClickEvent event) {

        final Inventory gui = event.getInventory();

        Player p = (Player) event.getWhoClicked();

        // Any inventory with another title is ignored and its clicks are left as they are.
        if (!gui.getName().equals("§2Custom particles?"))
            return;
        if (event.getCurrentItem() == null) {
            event.setCancelled(true);
            return;
        }
        	
        	// Caps the total of all four lists: with three entries the sum is 3 and a fourth is
        	// allowed, after which the sum is 4 and every later click is refused.
        	if (LocationGetter.Portals.size() + LocationGetter.signs.size() + LocationGetter.Block.size() + LocationGetter.AS.size() <= 3) {
        		
        		p.sendMessage("§aPortal has been created: §7" + type + " Portal");
        		
        		// Only the item's material decides the path; the two loops in openGui decide which
        		// slots carry which material.
        		if (event.getCurrentItem().getType().equals(Material.EMERALD_BLOCK)) {
    				
    				// Closing the chest first lets the anvil window open in its place.
    				p.closeInventory();
    				
    				AnvilGUI anv = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler() {
    					
    					@Override
    					
    					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {

    						// Only a click on the result slot submits the typed name; other anvil
    						// slots keep the window open through the else branch.
    						if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
    							
    							event.setWillClose(true);
    							
    							event.setWillDestroy(true);
    							
    							// The typed name is upper-cased before the lookup and before
    							// saving, so input in any case matches, for example "flame" is
    							// checked and stored as "FLAME".
    							if(!Main.p_parts.contains(event.getName().toUpperCase())) {
    								
    								p.sendMessage("§cThis particle effect doesn't exist");
    								
    							}else {
    						
    								// Compares UType's value, not its reference, and UType is
    								// dereferenced here, so it must be set before the menu is
    								// used.
    								if(UType.equals("particle")) {
    	
    									p.sendMessage("§aPortal has been created: §7" + type + " Portal");
    		      
    									LocationGetter.Portals.add(p.getLocation());
    								
    									// The index is the list size after the add, so keys start
    									// at portal_1; a third portal is stored as portal_3.
    									int i = LocationGetter.Portals.size();
    								
    									Location location = p.getLocation();
    								
    									//All portal/"Command message" specifications will be saved like this:
    									Main.locations.set("portal_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw()+ "," + location.getPitch() + "," + type + "," + Input_Solut);
    									// The hologram text is kept as its own key next to ".loc"
    									// and ".particle" under the same numbered section.
    									Main.locations.set("portal_" + i + ".hologram", holoText);
    									Main.locations.set("portal_" + i + ".particle", event.getName().toUpperCase());
    									
    									// Writes the locations file right away, so the entry
    									// survives a restart even if nothing else is saved.
    									Main.locations.saveConfig();
    		
    									p.sendMessage("§aPortal " + LocationGetter.Portals.size() + " location set to:");
    									p.sendMessage("§7World: " + p.getWorld().getName());
    									p.sendMessage("§7X: " + p.getLocation().getX());
    									p.sendMessage("§7Y: " + p.getLocation().getY());
    									p.sendMessage("§7Z: " + p.getLocation().getZ());
    									p.sendMessage("§7---------");
    									p.sendMessage("§7Target " + type + ": §a" + Input_Solut);
    									
    								
    								}else if(UType.equals("block")) {
    									
    									p.sendMessage("§aPortal has been created: §7" + type + " Portal");
    									
    									// Block entries use their own list and their own "block_"
    									// numbering, so block_1 can exist next to portal_1.
    									LocationGetter.Block.add(p.getLocation());
    									
    									int i = LocationGetter.Block.size();
    								
    									Location location = p.getLocation();
    								
    									//All portal/"Command message" specifications will be saved like this:
    									Main.locations.set("block_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw()+ "," + location.getPitch() + "," + type + "," + Input_Solut);
    									// Same three keys as portal entries, so one reader layout
    									// can serve both prefixes.
    									Main.locations.set("block_" + i + ".hologram", holoText);
    									Main.locations.set("block_" + i + ".particle", event.getName().toUpperCase());
    									
    									Main.locations.saveConfig();
    		
    									p.sendMessage("§ablock " + LocationGetter.Block.size() + " location set to:");
    									p.sendMessage("§7World: " + p.getWorld().getName());
    									p.sendMessage("§7X: " + p.getLocation().getX());
    									p.sendMessage("§7Y: " + p.getLocation().getY());
    									p.sendMessage("§7Z: " + p.getLocation().getZ());
    									p.sendMessage("§7---------");
    									p.sendMessage("§7Target " + type + ": §a" + Input_Solut);
    									
    								}else if(UType.equals("AS")) {
    									
    									p.sendMessage("§aPortal has been created: §7" + type + " Portal");
    		      
    									// AS entries follow the portal pattern with the "as_"
    									// prefix and the AS list.
    									LocationGetter.AS.add(p.getLocation());
    								
    									int i = LocationGetter.AS.size();
    								
    									Location location = p.getLocation();
    								
    									//All portal/"Command message" specifications will be saved like this:
    									Main.locations.set("as_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw()+ "," + location.getPitch() + "," + type + "," + Input_Solut);
    									Main.locations.set("as_" + i + ".hologram", holoText);
    									Main.locations.set("as_" + i + ".particle", event.getName().toUpperCase());
    									
    									Main.locations.saveConfig();
    		
    									p.sendMessage("§ablock " + LocationGetter.AS.size() + " location set to:");
    									p.sendMessage("§7World: " + p.getWorld().getName());
    									p.sendMessage("§7X: " + p.getLocation().getX());
    									p.sendMessage("§7Y: " + p.getLocation().getY());
    									p.sendMessage("§7Z: " + p.getLocation().getZ());
    									p.sendMessage("§7---------");
    									p.sendMessage("§7Target " + type + ": §a" + Input_Solut);
    								
    								}else if(UType.equals("sign")) {
   
    									// Puts the sign in hotbar slot 0, replacing whatever item
    									// was there.
    									p.getInventory().setItem(0, new ItemStack(Material.SIGN));
    									
    									p.sendMessage("Place this sign at the location you want it to be, you have 60 seconds");
    									
    									inPlace.add(p);
    								
    									// 1200 ticks is 60 seconds at the normal 20 ticks per
    									// second, which matches the message; the task runs on the
    									// main thread, so it touches the player and list safely in
    									// order with the events.
    									Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
    									
    										@Override
    									
    										public void run() {
    										
    											// If the sign was placed in time, onSignChange has
    											// already removed the player, so this check turns
    											// the timeout into a no-op.
    											if(inPlace.contains(p)) {
    											
    												inPlace.remove(p);
    											
    												p.sendMessage("§cSign portal process has been aborted by console");
    											
    												// Removes every sign from the player's inventory,
    												// not only the one handed out.
    												p.getInventory().remove(Material.SIGN);
    											
    											}
    										}
    									
    									}, 1200L);
    								
    								}
    							
    							}
    						}else {
    							
    							// Keeping the anvil open on non-output clicks lets the player edit
    							// the name instead of losing the window.
    							event.setWillClose(false);
    					
    							event.setWillDestroy(false);
    						}
    					}
    				});
    				
    				// The book in the left input gives the anvil a named item to rename; its text
    				// is the hint the player sees before typing.
    				ItemStack i = new ItemStack(Material.BOOK_AND_QUILL);
    				
    				ItemMeta imd = i.getItemMeta();
    				
    				imd.setDisplayName("Particle Effect");
    				
    				ArrayList<String> lore = new ArrayList<String>();
    				
    				lore.add(0, "§6Only supported ones!");
    				
    				imd.setLore(lore);
    	            	
    				i.setItemMeta(imd);
    				
    				anv.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, i);
    				
    				anv.open();
    				
    				// Sound and effects play for the YES path only, after the anvil has opened.
    				playerEffect(p);
    				
    			}else if(event.getCurrentItem().getType().equals(Material.REDSTONE_BLOCK)) {
    				
    				p.closeInventory();
    				
    				// The NO path repeats the YES branches without an anvil, so changes to the key
    				// layout have to be made in both places.
    				if(UType.equals("particle")) {
    					
    					p.sendMessage("§aPortal has been created: §7Command Portal");
    	      
    					LocationGetter.Portals.add(p.getLocation());
    				
    					int i = LocationGetter.Portals.size();
    				
    					Location location = p.getLocation();
    				
    					//All portal/"Command message" specifications will be saved like this:
    					Main.locations.set("portal_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw()+ "," + location.getPitch() + "," + type + "," + Input_Solut);
    					Main.locations.set("portal_" + i + ".hologram", holoText);
    					// Uses the plugin-wide default from "general.particles" in place of a
    					// typed name, with no check against Main.p_parts.
    					Main.locations.set("portal_" + i + ".particle", Main.plugin.getConfig().getString("general.particles"));
    					
    					Main.locations.saveConfig();
    		
    					p.sendMessage("§aPortal " + LocationGetter.Portals.size() + " location set to:");
    					p.sendMessage("§7World: " + p.getWorld().getName());
    					p.sendMessage("§7X: " + p.getLocation().getX());
    					p.sendMessage("§7Y: " + p.getLocation().getY());
    					p.sendMessage("§7Z: " + p.getLocation().getZ());
    					p.sendMessage("§7---------");
    					p.sendMessage("§7Target " + type + ": §a" + Input_Solut);
    					
    					
    				}else if(UType.equals("block")) {
    					
    					p.sendMessage("§aPortal has been created: §7Command Portal");
    					
    					LocationGetter.Block.add(p.getLocation());
    					
    					int i = LocationGetter.Block.size();
    				
    					Location location = p.getLocation();
    				
    					//All portal/"Command message" specifications will be saved like this:
    					Main.locations.set("block_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw()+ "," + location.getPitch() + "," + type + "," + Input_Solut);
    					Main.locations.set("block_" + i + ".hologram", holoText);
    					Main.locations.set("block_" + i + ".particle", Main.plugin.getConfig().getString("general.particles"));
    					
    					Main.locations.saveConfig();
    		
    					p.sendMessage("§ablock " + LocationGetter.Block.size() + " location set to:");
    					p.sendMessage("§7World: " + p.getWorld().getName());
    					p.sendMessage("§7X: " + p.getLocation().getX());
    					p.sendMessage("§7Y: " + p.getLocation().getY());
    					p.sendMessage("§7Z: " + p.getLocation().getZ());
    					p.sendMessage("§7---------");
    					p.sendMessage("§7Target " + type + ": §a" + Input_Solut);
    					
    				}else if(UType.equals("sign")) {
 
    					// Sign handling here matches the YES path: hand out a sign, mark the
    					// player and start the same 60 second timeout.
    					p.getInventory().setItem(0, new ItemStack(Material.SIGN));
    					
    					p.sendMessage("Place this sign at the location you want it to be, you have 60 seconds");
    					inPlace.add(p);
                    
                        Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
                        	@Override
                            public void run() {
                                if(inPlace.contains(p)) {
                                	inPlace.remove(p);
                                	 p.sendMessage("§cSign portal process has been aborted by console");
                                	 p.getInventory().remove(Material.SIGN);
                                }
                            }
                        }, 1200L);
    					
    				}else if(UType.equals("AS")) {
    					
    					// In this path the AS branch comes after the sign branch, but since the
    					// UType values differ, the order doesn't change which one runs.
    					p.sendMessage("§aPortal has been created: §7" + type + " Portal");
    		      
    					LocationGetter.AS.add(p.getLocation());
    				
    					int i = LocationGetter.AS.size();
    				
    					Location location = p.getLocation();
    				
    					//All portal/"Command message" specifications will be saved like this:
    					Main.locations.set("as_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw()+ "," + location.getPitch() + "," + type + "," + Input_Solut);
    					Main.locations.set("as_" + i + ".hologram", holoText);
    					Main.locations.set("as_" + i + ".particle", Main.plugin.getConfig().getString("general.particles"));
    					
    					Main.locations.saveConfig();
    		
    					p.sendMessage("§ablock " + LocationGetter.AS.size() + " location set to:");
    					p.sendMessage("§7World: " + p.getWorld().getName());
    					p.sendMessage("§7X: " + p.getLocation().getX());
    					p.sendMessage("§7Y: " + p.getLocation().getY());
    					p.sendMessage("§7Z: " + p.getLocation().getZ());
    					p.sendMessage("§7---------");
    					p.sendMessage("§7Target " + type + ": §a" + Input_Solut);
    				
    				}
   				
    			}
        	
        	}else {
        		
        		p.sendMessage("§cYou can only create 4 portals in free version");
        		p.sendMessage("Go and grab your premium version now: http://premium.example");
        		
        	}
        	// Reached after every branch, including the limit refusal, so no click on the menu
        	// moves items.
        	event.setCancelled(true);
        
    }
	
	/**
	 * Plays a low-pitched chest sound (volume 1.8, pitch 0.2) plus two villager effects as
	 * feedback when the anvil opens.
	 */
	@SuppressWarnings("deprecation")
	private void playerEffect(Player player) {
		
		player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 1.8F, 0.2F);
			    		
		player.playEffect(EntityEffect.VILLAGER_ANGRY);
							
		player.playEffect(EntityEffect.VILLAGER_HAPPY);
		
	}
	
	
	@EventHandler
	public void onSignPlace(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
		// Only acts for a player still waiting to place the sign and holding a sign in hand.
		if(inPlace.contains(p) && p.getItemInHand().getType().equals(Material.SIGN)) {
			
					
			Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
                
                @Override
                public void run() {

                }
            }, 2L);

		}
		
	}
	
	
    /**
     * Completes the sign flow: the first sign text a waiting player sets becomes the entry, with
     * the sign block's location in place of the player's.
     */
    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        Player p = e.getPlayer();
        if(inPlace.contains(p)) {
            // Removing the player first stops the pending timeout from aborting and taking back
            // the sign, and keeps later signs from this player from making extra entries.
            inPlace.remove(p);

			p.sendMessage("§aPortal has been created: §7" + type + " Portal");
            
			LocationGetter.signs.add(e.getBlock().getLocation());
		
			// Signs are numbered in their own list, so the first stored sign is sign_1.
			int i = LocationGetter.signs.size();
		
			Location location = e.getBlock().getLocation();
		
			String line0 = null;
			String line1 = null;
			String line2 = null;
			String line3 = null;
		
			// Each blank line is filled from the matching "signs.layout.N" config entry, so a sign
			// left all blank takes all four lines from the config.
			if(e.getLine(0).isEmpty()) {
					
				line0 = Main.plugin.getConfig().getString("signs.layout.1");
					
			}else {
					
				line0 = e.getLine(0);
					
			}
				
			if(e.getLine(1).isEmpty()) {
					
				line1 = Main.plugin.getConfig().getString("signs.layout.2");
					
			}else {
					
				line1 = e.getLine(1);
					
			}
				
			if(e.getLine(2).isEmpty()) {
					
				line2 = Main.plugin.getConfig().getString("signs.layout.3");
					
			}else {
					
				line2 = e.getLine(2);
					
			}
				
			if(e.getLine(3).isEmpty()) {
					
				line3 = Main.plugin.getConfig().getString("signs.layout.4");
					
			}else {
					
				line3 = e.getLine(3);
					
			}
			
			
			//All portal/"Command message" specifications will be saved like this:
			Main.locations.set("sign_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw()+ "," + location.getPitch() + "," + type + "," + Input_Solut);
			
			 // The joined sign lines are stored only when this check passes; otherwise the sign
			 // entry has no ".hologram" key.
			 if(type == "bungee") {
				// The four lines are joined with commas, so a comma typed on the sign would look
				// like an extra field to anything that splits this value.
				Main.locations.set("sign_" + i + ".hologram", line0 + "," + line1 + "," + line2 + "," + line3);
			}
			
			// Signs always save the particle value "NO" instead of a particle name.
			Main.locations.set("sign_" + i + ".particle", "NO");
			
			Main.locations.saveConfig();
	
			// Reports the block's whole-number coordinates, since these come from the block's
			// location rather than the player's.
			p.sendMessage("§aSign " + LocationGetter.signs.size() + " location set to:");
			p.sendMessage("§7World: " + e.getBlock().getLocation().getWorld().getName());
			p.sendMessage("§7X: " + e.getBlock().getLocation().getX());
			p.sendMessage("§7Y: " + e.getBlock().getLocation().getY());
			p.sendMessage("§7Z: " + e.getBlock().getLocation().getZ());
			p.sendMessage("§7---------");
			p.sendMessage("§7Target " + type + ": §a" + Input_Solut);
        
	    }
	    
	}

	
}
