/*
 * Runs portals that are villagers whose custom name equals a hologram text from LocationGetter,
 * where index i of LocationGetter.AS maps to config keys "as_<i+1>". Right-clicking such a
 * villager runs its action, either directly through performSolut or through Animation, which lifts
 * the player twice onto temporary barriers first. This is skipped for players in Main.bypass and
 * blocked by an 80-tick cooldown in Main.PortalCooldown. Hitting a portal villager pushes the
 * player back, and walking near one changes player collision and shows its particle. Animation
 * keeps the key in Main.Solut and the barrier locations in LocationGetter.Blocks until it ends.
 */
package de.evrotix.gtajoiner.particleportals;

import de.evrotix.gtajoiner.Main;
import de.evrotix.gtajoiner.locations.LocationGetter;
import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ArmorStandPortal implements Listener {
	
	
	@EventHandler
	public void onClick(PlayerInteractAtEntityEvent e){
		Entity en = e.getRightClicked();
		Player p = e.getPlayer();
		if(en instanceof Villager){
			Villager as = (Villager) en;
			// For each index the villager is checked against portal "as_" + (i + 1), so a list of
			// size 3 checks as_1, as_2 and as_3.
			for(int i = 0; i < LocationGetter.AS.size(); i++){
				Integer newInt = i + 1; 
				if(as.getCustomName() != null){
					// Interaction with any villager that has a custom name is cancelled, even if
					// it matches no portal.
					e.setCancelled(true);
				}
				// The stored hologram text has its '&' colour codes translated before the
				// comparison, because the villager's custom name holds the translated form.
				if(as.getCustomName() != null && as.getCustomName().equals(ChatColor.translateAlternateColorCodes('&', LocationGetter.GetHolo("as_" + newInt)))){
					e.setCancelled(true);
					String key = "as_" + newInt + ".loc";
					if(!Main.bypass.contains(p)) { 
						if(!Main.PortalCooldown.contains(p)){
		                	//Creates a player cooldown which lasts 4 seconds
		                	Main.PortalCooldown.add(p);
		                    	if(Main.plugin.getConfig().getBoolean("enable.animation")){
		                    		//plays the animation if enable.animation is true on the config file
			                		Animation(p, key);
			                	}else{
			                		//if the animation is disabled
			                		performSolut(p, key);
			                	}
		                	
		                	//removes the player from the cooldown
		                    	Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
		                        @Override
		                        public void run() {
		                            // This removal runs 80 ticks after the trigger, later than the
		                            // 60 ticks of delays in Animation, so the player cannot
		                            // retrigger while still being lifted.
		                            Main.PortalCooldown.remove(p);
	                    }
		                }, 80);
		            }
				        }
				}
			}
		return;
		}
	}
	
	/**
	 * Damage to a portal villager is cancelled, and the attacker is pushed opposite their look
	 * direction at 1.4 times its length.
	 */
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e){
		Entity en = e.getEntity();
		Entity eh = e.getDamager();
		if(eh instanceof Player){
			Player p = (Player) eh;
			if(en instanceof Villager){
				Villager as = (Villager) en;
				for(int i = 0; i < LocationGetter.AS.size(); i++){
					Integer newInt = i + 1; 
					if(as.getCustomName() != null){
					if(as.getCustomName().equals(ChatColor.translateAlternateColorCodes('&', LocationGetter.GetHolo("as_" + newInt)))){
						e.setCancelled(true);
						p.setVelocity(p.getLocation().getDirection().multiply(-1.4));
						// The value "NO" turns the particle off. Any other value goes to
						// ParticleEffect.valueOf, so it must be a constant name, and the particle
						// is shown only to p.
						if(!Main.locations.getString("as_" + newInt + ".particle").equals("NO")){
							ParticleEffect.valueOf(Main.locations.getString("as_" + newInt + ".particle")).display(0F, 0.3F, 0F, 0.01F, 1, as.getEyeLocation(), p);
						}
					}
				}
				}
			return;
			}
		}
	}
	
	
	/**
	 * Every entity in the player's world is scanned on each move event.
	 */
	@EventHandler
	public void onWalk(PlayerMoveEvent e){
		Player p = e.getPlayer();
		for(Entity eb : p.getWorld().getEntities()){
			if(eb instanceof Villager){
				Villager as = (Villager) eb;
				for(int i = 0; i < LocationGetter.AS.size(); i++){
					Integer newInt = i + 1; 
					if(as.getCustomName() != null){
						if(p.getNearbyEntities(1.5, 1.5, 1.5).contains(as)){
							// Collision is turned off within a 1.5-block box of a named villager.
							// Because the else branch resets it for each named villager out of
							// range, the final state comes from the last named villager checked.
							p.setCollidable(false);
							
							if(as.getCustomName().equals(ChatColor.translateAlternateColorCodes('&', LocationGetter.GetHolo("as_" + newInt)))){
								if(!Main.locations.getString("as_" + newInt + ".particle").equals("NO")){
									ParticleEffect.valueOf(Main.locations.getString("as_" + newInt + ".particle")).display(0F, 0.3F, 0F, 0.01F, 1, as.getLocation(), p);
								}
							}
						}else{
							p.setCollidable(true);
						}
					}
				}
			}
		}
	}
	
	
	
	
	/**
	 * A "command" type makes the player run the stored command text. A "warping" type walks
	 * warp_1, warp_2 and so on up to the first missing key, teleporting to each warp whose alias
	 * check gives "yes".
	 */
	public void performSolut(Player player, String key){
		if(LocationGetter.GetType(key).equalsIgnoreCase("command")){
			player.performCommand(LocationGetter.GetSolut(key));
		}else if (LocationGetter.GetType(key).equalsIgnoreCase("warping")){
			for(int i = 1; Main.locations.contains("warp_" + i); i++){
            	if(Main.checkAlias("warp_" + i, LocationGetter.GetWarpLocation(key)) == "yes"){
            		player.teleport(LocationGetter.GetLocation("warp_" + i));
            	}
            }
		}
	}
	
	/**
	 * Walk speed 0 plus Jump at amplifier 250 for 1,000,000 ticks keeps the player in place.
	 */
	public static void freeze(Player p) {
		//Freezes player
        p.setWalkSpeed(0F);
        p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 250));
        
    }
    /**
     * Walk speed is reset to 0.2, Bukkit's default, and every active potion effect is removed, not
     * only those freeze added.
     */
    public static void unfreeze(Player p) {
    	//Unfreezes player
        p.setWalkSpeed(0.2F);
        for (PotionEffect effect : p.getActivePotionEffects()) {
            p.removePotionEffect(effect.getType());
	    }
	}
    
    
    //Animation
    public void Animation(final Player player, final String key){
        //Freezes player
        freeze(player);

        // Pitch 90 makes the player look straight down after the lift.
        final float pitch = 90f;
        final float yaw = 180f;

        
        // The key is stored so the final step can read the command through Main.Solut.get(player).
        Main.Solut.put(player, key);
        
        //teleports the player in the sky
        final Location location = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() + 10, player.getLocation().getZ(), yaw, pitch);
        player.teleport(location);

        // After a lift to y=74, b is the block at 73.5, which is block 73. The second lift goes to
        // 84, so b2 at 83.5 is the block beneath that spot.
        final Block b = player.getLocation().add(0, -0.5, 0).getBlock();
        final Block b2 = player.getLocation().add(0, 9.5, 0).getBlock();
        // States are captured before the barriers are placed, so update(true) later puts the
        // original blocks back.
        final BlockState bState = b.getState();
        final BlockState b2State = b2.getState();

        b.setType(Material.BARRIER);
        
        player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1F);
        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000000, 250));

        LocationGetter.Blocks.add(b.getLocation());

        //Display particle with the API
        ParticleEffect.ANGRY_VILLAGER.display(0.5F, 0.5F, 0.5F, 2F, 2, player.getLocation(), 2);
        ParticleEffect.PORTAL.display(0.5F, 0.5F, 0.5F, 2F, 2, player.getLocation(), 60);

        // Two 30-tick delays follow, so the action runs 60 ticks after the first lift.
        Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
            @Override
            public void run() {
            	//Removes the barrier below the player
                bState.update(true);
                LocationGetter.Blocks.remove(b.getLocation());

                // location.add changes the same object used in the first teleport, moving it 10
                // blocks higher.
                player.teleport(location.add(0, 10, 0));
                ParticleEffect.ANGRY_VILLAGER.display(0.5F, 0.5F, 0.5F, 2F, 2, player.getLocation(), 2);
                ParticleEffect.PORTAL.display(0.5F, 0.5F, 0.5F, 2F, 2, player.getLocation(), 60);

                b2.setType(Material.BARRIER);
                player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1F);
                LocationGetter.Blocks.add(b2.getLocation());
                //Remove the barrier above the player
                Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
                    @Override
                    public void run() {

                    	//Perform the solution
            		    	if(LocationGetter.GetType(key).equalsIgnoreCase("command")){
            					player.performCommand(LocationGetter.GetSolut(Main.Solut.get(player)));
            				}else if (LocationGetter.GetType(key).equalsIgnoreCase("warping")){
            					for(int i = 1; Main.locations.contains("warp_" + i); i++){
            		            	if(Main.checkAlias("warp_" + i, LocationGetter.GetWarpLocation(key)) == "yes"){
            		            		player.teleport(LocationGetter.GetLocation("warp_" + i));
            		            	}
            		            }
            				}
                        
                    	//removes barrier player stuff
                        b2State.update(true);
                        player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1F);
                        LocationGetter.Blocks.remove(b2.getLocation());
                        // The player is pushed along +x once the floor barrier is restored, before
                        // unfreeze clears the effects.
                        player.setVelocity(new Vector(1, 0, 0));
                        Main.Solut.remove(player);
                        unfreeze(player);
                        for (PotionEffect effect : player.getActivePotionEffects()) {
                            player.removePotionEffect(effect.getType());
	            		    }
                    }
                }, 30);
                
            }
            
        }, 30);
    }
		
		
}
