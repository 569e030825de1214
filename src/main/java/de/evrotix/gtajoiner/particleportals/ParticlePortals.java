/*
 * Listens for player movement and, when a player outside the bypass set and off cooldown gets
 * within the configured radius of a portal in LocationGetter.Portals, runs that portal's action.
 * The action depends on whether LocationGetter.GetType returns "command" (the player performs a
 * stored command) or "warping" (teleport to a warp whose alias matches). With "enable.animation"
 * on, the player is frozen and lifted in two 10-block steps onto temporary barrier blocks, 30
 * ticks apart, before the action runs. Barrier locations sit in LocationGetter.Blocks while
 * placed. Main.PortalCooldown entries are cleared 80 ticks after triggering.
 */
package de.evrotix.gtajoiner.particleportals;

import de.evrotix.gtajoiner.Main;
import de.evrotix.gtajoiner.locations.LocationGetter;
import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ParticlePortals implements Listener{

	/**
	 * Returns the config key "portal_N.loc" of the first in-range portal whose world and X/Y/Z
	 * match a stored entry, or a red message string when none does; callers pass that string to
	 * LocationGetter unchanged.
	 */
	public static String getNearPortal(Player p) {
		
		String none = "§cThere is no near portal";
		
		for(int i = 0; i < LocationGetter.Portals.size(); i++) {
			Location loc = LocationGetter.Portals.get(i);
			// Pitch and yaw are joined here but never compared below.
			String sloc = loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ() + "," + loc.getPitch() + "," + loc.getYaw();
			// The world check runs first because Bukkit's Location.distance throws for locations
			// in different worlds.
			if(p.getWorld().equals(loc.getWorld()) && loc.distance(p.getLocation()) < Main.plugin.getConfig().getInt("general.radius")) {
				

				// Assumes the config entries are numbered portal_1 up to the size of the in-memory
				// list.
				for(int id = 1; id <= LocationGetter.Portals.size(); id++) {
					String[] v = Main.locations.getString("portal_" + id + ".loc").split(",");
					String[] s = sloc.split(",");
					// Stored coordinates must be whole numbers: "12" becomes "12.0", matching how
					// a double 12.0 prints, while "12.5" becomes "12.5.0" and never matches.
					String eins = v[1] + ".0";
					String zwei = v[2] + ".0";
					String drei =  v[3] + ".0";
					
					if(v[0].equals(s[0]) && eins.equals(s[1]) && zwei.equals(s[2]) && drei.equals(s[3])) {
						return "portal_" + id + ".loc";
					}
				}
			}
		}
		return none;
		

	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		
		for(int i = 0; i < LocationGetter.Portals.size(); i++) {
			Location loc = LocationGetter.Portals.get(i);
			// Each braceless if guards the statement below it, so the bypass and cooldown checks
			// gate the whole trigger.
			if(!Main.bypass.contains(p))
			if(p.getWorld().equals(loc.getWorld())) {
				if(!Main.PortalCooldown.contains(p))
				if(loc.distance(p.getLocation()) < Main.plugin.getConfig().getInt("general.radius")) {
					// Added before the action, so move events over the next 80 ticks (four seconds
					// at 20 ticks per second) cannot retrigger any portal.
					Main.PortalCooldown.add(p);
					if(Main.plugin.getConfig().getBoolean("enable.animation")) {
					Animation(p);
		
					}else {
						performSolut(p);
					}
					
					Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
						
						@Override
						public void run() {
							Main.PortalCooldown.remove(p);
							
						}
					}, 80);

				}
			}
		}
		
	}
	public void performSolut(Player player) {
		
		// Each further call repeats the radius search at the player's current position.
		getNearPortal(player);
		
		if(LocationGetter.GetType(getNearPortal(player)).equalsIgnoreCase("command")) {
			player.performCommand(LocationGetter.GetSolut(getNearPortal(player)));
		}else if(LocationGetter.GetType(getNearPortal(player)).equalsIgnoreCase("warping")) {
			// Walks warp_1, warp_2, … until a key is missing and teleports for every alias hit, so
			// the last matching warp wins.
			for(int i = 1; Main.locations.contains("warp_" + i); i++) {
				if("yes".equals(Main.checkAlias("warp_" + i, LocationGetter.GetWarpLocation(getNearPortal(player))))) {
					player.teleport(LocationGetter.GetLocation("warp_" + i));
				}
			}
		}
	}
	
	/* custom methods :*/
	
	public static void freeze(Player p) {
		// A walk speed of 0 stops walking; the long jump effect comes off again in unfreeze.
		p.setWalkSpeed(0F);
		p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 250));
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 250));
	}
	
	public static void unfreeze(Player p) {
		// 0.2 is Bukkit's default walk speed; every active effect is removed, including ones
		// freeze did not add.
		p.setWalkSpeed(0.2F);
		for(PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}
	}

	public void Animation(Player player) {
		
		freeze(player);
		
		/* location */
		float pitch = 90.0F;
		float yaw = 180.0F;
		

		// The key is taken before the player is lifted, since the later radius search could miss
		// the portal from 10 and 20 blocks up.
		String key = getNearPortal(player);
	
		// Location's constructor takes yaw before pitch, so the player faces straight down.
		Location location = new Location(player.getWorld(), player.getLocation().getX(),
				player.getLocation().getY() + 10, player.getLocation().getZ(), yaw, pitch);
		player.teleport(location);

		/* searching block stuff */
		Block b = player.getLocation().add(0, -0.5, 0).getBlock();
		Block b2 = player.getLocation().add(0, 9.5, 0).getBlock();
		// States are captured before setType so update(true) can restore the original blocks.
		BlockState bState = b.getState();
		BlockState b2State = b2.getState();
		
		/* step1 */
		b.setType(Material.BARRIER);

		player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1);

		player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000000, 250));
		LocationGetter.Blocks.add(b.getLocation());
		
		ParticleEffect.ANGRY_VILLAGER.display(0.5F, 0.5F, 0.5F, 2.0F, 2, player.getLocation(), 2);
		ParticleEffect.PORTAL.display(0.5F, 0.5F, 0.5F, 2.0F, 2, player.getLocation(), 60);

		Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {

			@Override
			public void run() {
				bState.update(true);
				LocationGetter.Blocks.remove(b.getLocation());
				// add mutates location, so the player lands 20 blocks above the start, on b2.
				player.teleport(location.add(0, 10, 0));
				ParticleEffect.ANGRY_VILLAGER.display(0.5F, 0.5F, 0.5F, 2.0F, 2, player.getLocation(), 2);
				ParticleEffect.PORTAL.display(0.5F, 0.5F, 0.5F, 2.0F, 2, player.getLocation(), 60);

				b2.setType(Material.BARRIER);
				player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1);
				LocationGetter.Blocks.add(b2.getLocation());

				Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {

					@Override
					public void run() {
						if(LocationGetter.GetType(key).equalsIgnoreCase("command")) {
							player.performCommand(LocationGetter.GetSolut(key));
						}else if(LocationGetter.GetType(key).equalsIgnoreCase("warping")) {
							for(int i = 1; Main.locations.contains("warp_" + i); i++) {
								if("yes".equals(Main.checkAlias("warp_" + i, LocationGetter.GetWarpLocation(key)))) {
									player.teleport(LocationGetter.GetLocation("warp_" + i));
								}
							}
						}
						b2State.update(true);
						player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, Float.MAX_VALUE, 1);
						LocationGetter.Blocks.remove(b2.getLocation());
						
						// Pushes the player one unit along +X after the action.
						player.setVelocity(new Vector(1, 0, 0));
						unfreeze(player);
						
						for(PotionEffect effect: player.getActivePotionEffects()) {
							player.removePotionEffect(effect.getType());
						}
					}

				}, 30L);

			}

		}, 30L);

	}
	
	
}
