package de.evrotix.gtajoiner;

import de.evrotix.coreAPI.Holograms.Hologram;
import de.evrotix.coreAPI.Holograms.HologramResetter;
import de.evrotix.gtajoiner.locations.LocationGetter;
import de.evrotix.gtajoiner.new_gui.CommandPortalGUI;
import de.evrotix.gtajoiner.new_gui.CreatingGUI;
import de.evrotix.gtajoiner.new_gui.HologramQuestion;
import de.evrotix.gtajoiner.new_gui.MainMenuGUI;
import de.evrotix.gtajoiner.new_gui.WarpingPortalGUI;
import de.evrotix.gtajoiner.particleportals.ArmorStandPortal;
import de.evrotix.gtajoiner.particleportals.BlockPortal;
import de.evrotix.gtajoiner.particleportals.ParticlePortals;
import de.evrotix.gtajoiner.particleportals.SignPortal;
import de.slikey.effectlib.util.ParticleEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	
	public static HashMap<Player, String> Solut = new HashMap<>();
	public static List<Player> PortalCooldown = new ArrayList<>();
	public static List<Player> bypass = new ArrayList<>();
	public static HashMap<Player, String> SelectedPortal = new HashMap<>();
	
	public static SimpleConfigManager manager;
	public static Plugin plugin;
	public static Main instance;

	public static SimpleConfig locations;

	public static List<String> p_parts = new ArrayList<String>();
	
	public static String serverName = null;

	public static HashMap<String, String> servers = new HashMap<>();

	public static HashMap<Location, Material> blocks = new HashMap<Location, Material>();

	public static HashMap<String, String> serverinfo = new HashMap<String, String>();
	
	public void loadConfiguration() {
		
		String key = "enable.animation";
		plugin.getConfig().addDefault(key, false);
		
		key = "enable.villager_stands_on_single_status_block";
		plugin.getConfig().addDefault(key, true);
		
		key = "enable.bungee_holo";
		plugin.getConfig().addDefault(key, true);
		
		key = "enable.statusblocks";
		plugin.getConfig().addDefault(key, true);
		
		key = "enable.bungee_colors";
		plugin.getConfig().addDefault(key, true);
		
		key = "general.particles";
		plugin.getConfig().addDefault(key, "FIREWORKS_SPARK");
		
		key = "general.warpblock";
		plugin.getConfig().addDefault(key, "OBSIDIAN");
		
		key = "general.radius";
		plugin.getConfig().addDefault(key, 3);
		
		key = "general.amount";
		plugin.getConfig().addDefault(key, 100);
		
		key = "general.range";
		plugin.getConfig().addDefault(key, 50);
		

		key = "blocks.offline.block";
		plugin.getConfig().addDefault(key, "REDSTONE_BLOCK");
		
		key = "blocks.offline.rgb";
		plugin.getConfig().addDefault(key, "255,66,66");

		
		key = "blocks.online.block";
		plugin.getConfig().addDefault(key, "DIAMOND_BLOCK");
		
		key = "blocks.online.rgb";
		plugin.getConfig().addDefault(key, "0,255,0");

		
		key = "blocks.full.block";
		plugin.getConfig().addDefault(key, "GOLD_BLOCK");
		
		key = "blocks.full.rgb";
		plugin.getConfig().addDefault(key, "255,255,0");
		
		
		key = "bungee_holo.first.text";
		plugin.getConfig().addDefault(key, "{online}");
		
		key = "bungee_holo.first.enabled";
		plugin.getConfig().addDefault(key, true);
		
		key = "bungee_holo.second.text";
		plugin.getConfig().addDefault(key, "{players}/{max_players}");
		
		key = "bungee_holo.second.enabled";
		plugin.getConfig().addDefault(key, true);
		
		key = "bungee_holo.third.text";
		plugin.getConfig().addDefault(key, "{motd}");
		
		key = "bungee_holo.third.enabled";
		plugin.getConfig().addDefault(key, true);
		
		key = "enable.villager_bungee";
		plugin.getConfig().addDefault(key, true);
		
		key = "bungee_holo.villager.text";
		plugin.getConfig().addDefault(key, "{online} | {players}/{max_players}");
		
		key = "signs.offline.1";
		plugin.getConfig().addDefault(key, "{online}");
		
		key = "signs.offline.2";
		plugin.getConfig().addDefault(key, "{motd} ");
		
		key = "signs.offline.3";
		plugin.getConfig().addDefault(key, "{motd} ");
		
		key = "signs.offline.4";
		plugin.getConfig().addDefault(key, "{players}/{max_players}");
		
		key = "signs.layout.1";
		plugin.getConfig().addDefault(key, "{online}");
		
		key = "signs.layout.2";
		plugin.getConfig().addDefault(key, "{motd} ");
		
		key = "signs.layout.3";
		plugin.getConfig().addDefault(key, "{motd} ");
		
		key = "signs.layout.4";
		plugin.getConfig().addDefault(key, "{players}/{max_players}");
		
		plugin.getConfig().options().copyDefaults(true);
		plugin.saveConfig();
	
	}
	
	@Override
	public void onEnable() {
		
		instance = this;
		
		plugin = this;
		manager = new SimpleConfigManager(this);
		
		loadConfiguration();
		
		String[] header = {"Do NOT edit."};
		locations = manager.getNewConfig("locations.yml");
		if(locations.getString("started") == null) {
			locations.setHeader(header);
			locations.set("started", "start");		
		}
		

		locations.set("portal_99999", "world,12,15,15,99,92");
		locations.saveConfig();
		
		
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new ParticlePortals(), this);
		Bukkit.getPluginManager().registerEvents(new MainMenuGUI(), this);
		Bukkit.getPluginManager().registerEvents(new SignPortal(), this);
		Bukkit.getPluginManager().registerEvents(new ParticlePortals(), this);
		Bukkit.getPluginManager().registerEvents(new HologramQuestion(), this);
		Bukkit.getPluginManager().registerEvents(new BlockPortal(), this);
		Bukkit.getPluginManager().registerEvents(new CommandPortalGUI(), this);
		Bukkit.getPluginManager().registerEvents(new WarpingPortalGUI(), this);
		Bukkit.getPluginManager().registerEvents(new CreatingGUI(), this);
		Bukkit.getPluginManager().registerEvents(new ArmorStandPortal(), this);
		
		LocationGetter.LoadAll();
		
		createPortals();

		
		setupParticles();
		
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(instance, new Runnable() {

			@Override
			public void run() {
				for(int i = 0; i < LocationGetter.Portals2.size(); i++) {
					showParticles("portal_" + (i+1), LocationGetter.Portals2.get(i));
				}
				for(int i = 0; i < LocationGetter.Block2.size(); i++) {
					showParticles("block_" + (i+1), LocationGetter.Block2.get(i));
				}
			}
		}, 0L, 20L);
		
	}

	public static void showParticles(String key, Location loc) {
		String particle = LocationGetter.GetParticle(key);
		if(!particle.equals("NO")) {
			for(Location point : LocationGetter.getCircle(loc, plugin.getConfig().getInt("general.radius"), plugin.getConfig().getInt("general.amount"))) {
				ParticleEffect.valueOf(particle).display(0F, 0F, 0F, 0F, 1, point, plugin.getConfig().getInt("general.range"));
			}
		}
	}

	public static void setupParticles() {
		p_parts.add("EXPLODE");
		p_parts.add("LARGE_EXPLODE");
		p_parts.add("HUGE_EXPLOSION");
		p_parts.add("FIREWORKS_SPARK");
		p_parts.add("BUBBLE");
		p_parts.add("WAKE");
		p_parts.add("SUSPENDED");
		p_parts.add("CRIT");
		p_parts.add("DEPTH_SUSPEND");
		p_parts.add("MAGIC_CRIT");
		p_parts.add("SMOKE");
		p_parts.add("LARGE_SMOKE");
		p_parts.add("SPELL");
		p_parts.add("INSTANT_SPELL");
		p_parts.add("MOB_SPELL_AMBIENT");
		p_parts.add("MOB_SPELL");
		p_parts.add("DRIP_WATER");
		p_parts.add("WITCH_MAGIC");
		p_parts.add("DRIP_LAVA");
		p_parts.add("HAPPY_VILLAGER");
		p_parts.add("ANGRY_VILLAGER");
		p_parts.add("NOTE");
		p_parts.add("PORTAL");
		p_parts.add("ENCHANTMENT_TABLE");
		p_parts.add("FLAME");
		p_parts.add("LAVA");
		p_parts.add("FOOTSTEP");
		p_parts.add("CLOUD");
		p_parts.add("RED_DUST");
		p_parts.add("SNOWBALL_POOF");
		p_parts.add("SNOW_SHOVEL");
		p_parts.add("SLIME");
		p_parts.add("HEART");
		p_parts.add("ITEM_CRACK");
		p_parts.add("BLOCK_CRACK");
		p_parts.add("BLOCK_DUST");
		p_parts.add("DROPLET");
		p_parts.add("DRAGON_BREATH");
		p_parts.add("END_ROD");
		p_parts.add("DAMAGE_INDICATOR");
		p_parts.add("SWEEP_ATTACK");
		p_parts.add("FALLING_DUST");
		p_parts.add("TOTEM");
		p_parts.add("SPIT");
		p_parts.add("NO");
	}

	@Override
	public void onDisable() {

		for(Player p : Bukkit.getOnlinePlayers()) {
			try {
				HologramResetter.destroyAll(p);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}

		
		for(World w : Bukkit.getWorlds()) {
			for(Entity e : w.getEntities()) {
				if(e instanceof Villager) {
					for(int i = 0; i < LocationGetter.AS.size(); i++) {
						Villager villager = (Villager)e;
						if(ChatColor.translateAlternateColorCodes('&', LocationGetter.GetHolo("as_" + (i+1))).equals(villager.getCustomName())) {
							villager.remove();

						}
					}
				}
			}
		}
		
	}

	public static void createPortals() {
		for(Location block : LocationGetter.Block) {
			Location b = block.add(0,-1,0);
			blocks.put(b, b.getBlock().getType());
			b.getBlock().setType(Material.valueOf(plugin.getConfig().getString("general.warpblock")));
		}
		for(int i = 0;i < LocationGetter.AS.size();i++) {
			Integer newInt = i+1;
			Location AS = LocationGetter.AS.get(i).add(0,0,0);
			double x = AS.getX();
			double z = AS.getZ();
			Location locnew = AS.add(x > 0 ? 0.5 : -0.5, 0, z > 0 ? 0.5 : -0.5);
			Villager villager = (Villager) AS.getWorld().spawnEntity(locnew, EntityType.VILLAGER);
			villager.setCustomNameVisible(true);
			villager.setCustomName(ChatColor.translateAlternateColorCodes('&', LocationGetter.GetHolo("as_" + newInt)));
			villager.setCollidable(false);
			villager.setAI(false);
			villager.setGravity(false);
			villager.setInvulnerable(true);
			villager.setSilent(true);
			villager.setAI(false);
			villager.setCollidable(false);
			villager.setMetadata("as_" + i, new FixedMetadataValue(plugin, "as_" + i));

		}
	}

	/**
	 * Creates a list of {@link Location}s which represent a circle.
	 * The circle is parallel to the horizon (and orthogonal to the y-axis).
	 * @param loc The center of the circle. The y-coordinate won't change.
	 * @param radius The circle's radius, i.e. the distance between the center and each location.
	 * @param resolution The spacing between neighbouring points along the axis; values of 0 or less fall back to the block-based circle.
	 * @return A list of locations, lying parallel to the horizon and orthogonal to the y-axis, exactly (or near-) exactly separated by the distance <code>radius</code>
	 * from the center <code>loc</code>
	 */
	public static List<Location> buildCircle(Location loc, int radius, double resolution)
	{
	    if (resolution <= 0) return buildCircle(loc,radius);



	    List<Location> circle = new ArrayList<Location>();

	    // This is the center of the circle, a and b are the coordinates (a is x, b is z)
	    double a=loc.getX(), b=loc.getZ();

	    for (double x=-radius+resolution*2; x<=radius-resolution*2; x+=resolution) { // We go from -r + 2*resolution to r - 2*resolution
	        double z=Math.sqrt(radius*radius-x*x); // we calculate how far up AND down z will be.

	        circle.add(new Location(loc.getWorld(), a+x,loc.getY(), b+z));
	        circle.add(new Location(loc.getWorld(), a+x,loc.getY(), b-z));
	    }

	    // The circle is finished, but there are gaps where sqrt didn't give accurate
	    // values to both x and z. We'll take care of that gap now:
	    for (double z=-resolution*3; z<=resolution*3; z+=resolution) { // we go from -3*resolution to 3*resolution
	        double x=Math.sqrt(radius*radius-z*z);
	        circle.add(new Location(loc.getWorld(), a+x,loc.getY(), b+z));
	        circle.add(new Location(loc.getWorld(), a-x,loc.getY(), b+z));
	    }
	    // aaaand the circle is finished.

	    return circle;
	}

	/**
	 * Creates a list of {@link Location}s which represent a circle.
	 * The circle is parallel to the horizon (and orthogonal to the y-axis).
	 * @param loc The center of the circle. The y-coordinate won't change.
	 * @param radius The circle's radius, i.e. the distance between the center and each location.
	 * @return A list of locations, lying parallel to the horizon and orthogonal to the y-axis, exactly (or near-) exactly separated by the distance <code>radius</code>
	 * from the center <code>loc</code>
	 */
	public static List<Location> buildCircle(Location loc, int radius) {
	    List<Location> circle = new ArrayList<Location>();

	    if (loc == null)
	        return circle;

	    if (radius < 1) {
	        circle.add(loc.getBlock().getLocation());
	        return circle;
	    }

	    World w = loc.getWorld();

	    int x = 0;
	    int z = radius;

	    int delta = 2 - 2 * radius;

	    int error = 0;

	    while (z >= 0) {

	        circle.add(new Location(w, loc.getBlockX() + x, loc.getY(), loc
	                .getBlockZ()
	                + z));
	        circle.add(new Location(w, loc.getBlockX() - x, loc.getY(), loc
	                .getBlockZ()
	                + z));

	        circle.add(new Location(w, loc.getBlockX() - x, loc.getY(), loc
	                .getBlockZ()
	                - z));
	        circle.add(new Location(w, loc.getBlockX() + x, loc.getY(), loc
	                .getBlockZ()
	                - z));

	        error = 2 * (delta + z) - 1;

	        if (delta < 0 && error <= 0) {
	            delta += 2 * ++x + 1;
	            continue;
	        }

	        error = 2 * (delta - x) - 1;

	        if (delta > 0 && error > 0) {
	            delta += 1 - 2 * --z;
	            continue;
	        }

	        delta += 2 * (++x - z--);
	    }

	    return circle;

	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		HologramResetter.destroyHolograms(e.getPlayer());
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		showHolograms(p);
		
		if(bypass.contains(p)) {
			p.sendMessage("§c§lYOU'RE IN BYPASS MODE SO THE PORTALS WONT HAVE ANY EFFECT TO YOU, TYPE §c/pm bypass §c§lTO LEAVE BYPASS MODE");
		}
		if(p.isOp()) {
			p.sendMessage("§cGo and grab your premium version now:§a http://premium.example");
		}
	}
	
	public void showHolograms(Player p) {
		
		HologramResetter.destroyHolograms(p);
		
		instance.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {

			@Override
			public void run() {
				for(int i = 0; i < LocationGetter.Portals2.size(); i++) {
					Integer newInt = i+1;
					Location loc = LocationGetter.Portals2.get(i);
					String holoText = locations.getString("portal_" + newInt + ".hologram");
					if (!holoText.equals("no")) {
						Location locb = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ());
						Location locnew = locb.add(locb.getX() > 0 ? 0.5 : -0.5, 0, locb.getZ() > 0 ? 0.5 : -0.5);
						Hologram holo = new Hologram(locnew.add(new Vector(0, 2, 0)));
						holo.addLine("test");
						holo.setLine(0, ChatColor.translateAlternateColorCodes('&', LocationGetter.GetHolo("portal_" + newInt)));
						HologramResetter.register(p, holo);
						holo.sendToPlayer(p);
					}
				}
				for(int i = 0; i < LocationGetter.AS2.size(); i++) {
					Location loc = LocationGetter.AS2.get(i);
					Location locb = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ());
					Location locnew = locb.add(locb.getX() > 0 ? 0.5 : -0.5, 0, locb.getZ() > 0 ? 0.5 : -0.5);
					Hologram holo = new Hologram(locnew.add(new Vector(0,1.8,0)));
					HologramResetter.register(p, holo);
					holo.sendToPlayer(p);
				}
				for(int i = 0; i < LocationGetter.Block2.size(); i++) {
					Integer newInt = i+1;
					Location loc = LocationGetter.Block2.get(i);
					String holoText = locations.getString("block_" + newInt + ".hologram");
					if (!holoText.equals("no")) {
						Location locb = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ());
						Location locnew = locb.add(locb.getX() > 0 ? 0.5 : -0.5, 0, locb.getZ() > 0 ? 0.5 : -0.5);
						Hologram holo = new Hologram(locnew.add(new Vector(0, 2, 0)));
						holo.addLine("test");
						holo.setLine(0, ChatColor.translateAlternateColorCodes('&', LocationGetter.GetHolo("block_" + newInt)));
						HologramResetter.register(p, holo);
						holo.sendToPlayer(p);
					}
				}
			}
		}, 20L);
		
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel,
			String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage("§cOnly players can use this command");
			return true;
		}
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("Portalmanager") || cmd.getName().equalsIgnoreCase("pm")) {
			if(args.length == 0) {
				p.sendMessage("§7Portalmanager Helping Site");
				p.sendMessage("");
				p.sendMessage("§9\u0336 §7/pm create§9 - §7Create a portal");
				p.sendMessage("§9\u0336 §7/pm bypass§9 - §7bypass portals");
				p.sendMessage("§9\u0336 §7/pm reload§9 - §7Reload the config");
				p.sendMessage("");
				p.sendMessage("§7Portalmanager Helping Site");
			}else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("create")) {
					MainMenuGUI.openGui(p);
					if(!bypass.contains(p)) bypass.add(p);
					if(bypass.contains(p)) {
						p.sendMessage("§c§lYOU'RE IN BYPASS MODE SO THE PORTALS WONT HAVE ANY EFFECT TO YOU, TYPE §c/pm bypass §c§lTO LEAVE BYPASS MODE");
					}
				}else if(args[0].equalsIgnoreCase("reload")) {
					plugin.reloadConfig();
					locations.reloadConfig();
					p.sendMessage("§aConfig reloaded");
				}else if(args[0].equalsIgnoreCase("showNew")) {
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.sendMessage("§7§l[§cRELOAD§7] §r§7The server will reload to display new particles, please rejoin");
					}
					instance.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {
						
						@Override
						public void run() {
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.kickPlayer("§cThe server is currently displaying new portals, please rejoin");
							}
							Bukkit.getServer().reload();
						}
					}, 60L);
					return false;
				}else if(args[0].equalsIgnoreCase("select")) {
					p.sendMessage("§7Portal selected: " + ParticlePortals.getNearPortal(p));
				}else if(args[0].equalsIgnoreCase("bypass")) {
					if(bypass.contains(p)) {
						bypass.remove(p);
						p.sendMessage("Removed from bypassing");
					}else {
						bypass.add(p);
						p.sendMessage("Added to bypassing");
					}
				}
			}else if(args.length == 2) {
			if(args[0].equalsIgnoreCase("create")) {
				if(args[1].equalsIgnoreCase("Bungee")) {
					p.sendMessage("§cYou have to specify the server.");
					p.sendMessage("§7Usage: §c/gtap create bungee <server_name>");
				}else if(args[1].equalsIgnoreCase("Command")) {
					p.sendMessage("§cYou have to specify the command.");
					p.sendMessage("§7Usage: §c/gtap create command <command>");
				}else if(args[1].equalsIgnoreCase("Warping")) {
					p.sendMessage("§cYou have to specify the warp location.");
					p.sendMessage("§7Usage: §c/gtap create warping <warp>");
				}else {
					p.sendMessage("§c" + args[1] + " is not a valid type");
				}
			}
			}else if(args.length >= 3) {
				if(args[0].equalsIgnoreCase("create")) {
					if(args[1].equalsIgnoreCase("Bungee")) {
						p.sendMessage("§aPortal has been created: §7Bungee Portal");
						LocationGetter.Portals.add(p.getLocation());
						int i = LocationGetter.Portals.size();
						Location location = p.getLocation();
					    locations.set("portal_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw() + "," + location.getPitch() + "," + "bungee" + "," + args[2]);
					    locations.set("portal_" + i + ".hologram", "no");
					    locations.set("portal_" + i + ".particle", plugin.getConfig().getString("general.particles"));
					    locations.saveConfig();
					    p.sendMessage("§aPortal " + LocationGetter.Portals.size() + " location set to:");
					    	p.sendMessage("§7World: " + p.getWorld().getName());
					    p.sendMessage("§7X: " + p.getLocation().getX());
						p.sendMessage("§7Y: " + p.getLocation().getY());
						p.sendMessage("§7Z: " + p.getLocation().getZ());
					}else if(args[1].equalsIgnoreCase("Command")) {
						String command = getFinalArg(args, 2);
						p.sendMessage("§aPortal has been created: §7Command Portal");
						p.sendMessage("§7Command setted: §a" + command);
						LocationGetter.Portals.add(p.getLocation());
						int i = LocationGetter.Portals.size();
						Location location = p.getLocation();
					    locations.set("portal_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw() + "," + location.getPitch() + "," + "command" + "," + command);
					    locations.set("portal_" + i + ".hologram", "no");
					    locations.set("portal_" + i + ".particle", plugin.getConfig().getString("general.particles"));
					    locations.saveConfig();
					    p.sendMessage("§aPortal " + LocationGetter.Portals.size() + " location set to:");
					    p.sendMessage("§7World: " + p.getWorld().getName());
					    p.sendMessage("§7X: " + p.getLocation().getX());
						p.sendMessage("§7Y: " + p.getLocation().getY());
						p.sendMessage("§7Z: " + p.getLocation().getZ());
					}else if(args[1].equalsIgnoreCase("Warping")) {
						p.sendMessage("§aPortal has been created: §7Warping Portal");
						String id = getFinalArg(args, 2);

						p.sendMessage("§aPortal has been created: §7Warp Portal");
						LocationGetter.Portals.add(p.getLocation());
						int i = LocationGetter.Portals.size();
						Location location = p.getLocation();
					    locations.set("portal_" + i + ".loc", location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getYaw() + "," + location.getPitch() + "," + "warping" + "," + id);
					    locations.set("portal_" + i + ".hologram", "no");
					    locations.set("portal_" + i + ".particle", plugin.getConfig().getString("general.particles"));
					    locations.saveConfig();
					    p.sendMessage("§aPortal " + LocationGetter.Portals.size() + " location set to:");
					    p.sendMessage("§7World: " + p.getWorld().getName());
					    p.sendMessage("§7X: " + p.getLocation().getX());
						p.sendMessage("§7Y: " + p.getLocation().getY());
						p.sendMessage("§7Z: " + p.getLocation().getZ());
					}else {
						p.sendMessage("§c" + args[1] + " is not a valid type");
					}
				}
			}
		}
		
		return false;
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		Entity en = e.getEntity();
		if(en instanceof Player) {
			Player p = (Player) en;
			if(e.getCause() == EntityDamageEvent.DamageCause.FALL) {
				if(PortalCooldown.contains(p)) {
					e.setCancelled(true);
				}
			}
		}
	}
	
	public static String getFinalArg(String[] args, int start) {
		StringBuilder bldr = new StringBuilder();
		for (int i = start; i < args.length; i++) {
			if (i != start)
				bldr.append(" ");
			bldr.append(args[i]);
		}
		return bldr.toString();
	}
	
	public static String checkAlias(String key, String alias) {
		String result = "no";
		
		if(LocationGetter.GetWarpAlias(key).equals(alias)) {
			return "yes";
		}
		
		return result;
	}


	public void update(Sign e, int Onlineplayers, int MaxPlayers, String MOTD, String servername, boolean Online, String layout_online, final Integer i) {
    	
		if(Online) {

			String[] lines = LocationGetter.GetHolo("sign_" + i).split(",");

			if(!(e.getLine(0).isEmpty())) {		
				e.setLine(0, ChatColor.translateAlternateColorCodes('&', lines[0].replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));
			}

			if(!(e.getLine(1).isEmpty())) {		
				e.setLine(1, ChatColor.translateAlternateColorCodes('&', lines[1].replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));
			}

			if(!(e.getLine(2).isEmpty())) {		
				e.setLine(2, ChatColor.translateAlternateColorCodes('&', lines[2].replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));
			}

			if(!(e.getLine(3).isEmpty())) {		
				e.setLine(3, ChatColor.translateAlternateColorCodes('&', lines[3].replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));
			}

		}else {  		
			
			e.setLine(0, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signs.offline.1").replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));
			e.setLine(1, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signs.offline.2").replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));
			e.setLine(2, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signs.offline.3").replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));
			e.setLine(3, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signs.offline.4").replace("{online}", layout_online).replace("{motd}", MOTD).replace("{players}", "" + Onlineplayers).replace("{max_players}", "" + MaxPlayers)));

		}
		
		

		e.update();
        
    }
	
	public void signColors(ParticleEffect.ParticleColor color, Location loc, Player p) {
		Location locb = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ());
		Location newloc = locb.clone().add(0, 0.2, 0);
		Location newloc2 = locb.clone().add(0, 0.8, 0);
		Location newloc3 = locb.clone().add(-1, 0.2, 0);
		for(int i = 0; i < 6; i++) {
			ParticleEffect.RED_DUST.display(color, newloc.add(0, 0.1, 0), p);
			ParticleEffect.RED_DUST.display(color, newloc.add(-0.1, 0, 0), p);
			
			ParticleEffect.RED_DUST.display(color, newloc2.add(-0.1, 0, 0), p);
			
			ParticleEffect.RED_DUST.display(color, newloc3.add(0, -0.1, 0), p);
		}
	}

}
