/*
 * Reads comma-separated location entries from Main.locations into static lists and offers lookups
 * on single fields of those entries. LoadAll walks numbered keys for each kind (portal_, sign_,
 * as_, block_, warp_) and appends each parsed Location. doChecks reruns LoadAll every 20 ticks
 * after clearing the lists, so the lists follow the config as it changes. Each Get* method splits
 * the same stored string and picks one field by index, and getCircle computes points on a ring
 * around a centre.
 */
package de.evrotix.gtajoiner.locations;

import de.evrotix.gtajoiner.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.Listener;

public class LocationGetter implements Listener {
	
	public static List<Location> Portals = new ArrayList<>();
	public static List<Location> Portals2 = new ArrayList<>();
	public static List<Location> Block = new ArrayList<>();
	public static List<Location> Block2 = new ArrayList<>();
	public static List<Location> Warps = new ArrayList<>();
	
	public static List<Location> AS = new ArrayList<>();
	public static List<Location> AS2 = new ArrayList<>();
	
	public static List<Location> signs = new ArrayList<>();
	public static List<Location> signs2 = new ArrayList<>();
	


	public static List<Location> Blocks = new ArrayList<>();
	
	public static void LoadAll() {
		// Loading portals as a location
		for (int i = 1; Main.locations.contains("portal_" + i); i++) {
			Portals.add(GetLocation("portal_" + i + ".loc"));
			Portals2.add(GetLocation("portal_" + i + ".loc"));			
			Bukkit.getConsoleSender().sendMessage("§aPortal " + i + " has been found!");
		}

		for (int i = 1; Main.locations.contains("sign_" + i); i++) {
			signs.add(GetLocation("sign_" + i + ".loc"));
			signs2.add(GetLocation("sign_" + i + ".loc"));			
			Bukkit.getConsoleSender().sendMessage("§aSign " + i + " has been found!");
		}
			for (int i = 1; Main.locations.contains("as_" + i); i++) {
				AS.add(GetLocation("as_" + i + ".loc"));
				AS2.add(GetLocation("as_" + i + ".loc"));			
				Bukkit.getConsoleSender().sendMessage("§aAS " + i + " has been found!");
			}
		
		

		// Loading Blocks as a location
		for (int i = 1; Main.locations.contains("block_" + i + ".loc"); i++) {
			Block.add(GetLocation("block_" + i + ".loc"));
			Block2.add(GetLocation("block_" + i + ".loc"));			
			Bukkit.getConsoleSender().sendMessage("§aBlock " + i + " has been found!");
		}

		// Loading warp as a location
		for (int i = 1; Main.locations.contains("warp_" + i); i++) {
			// Warps are parsed from the warp_N value directly, not from a ".loc" child key.
			Warps.add(GetLocation("warp_" + i));
			Bukkit.getConsoleSender().sendMessage("§aWarp " + i + " has been found!");
		}
	}
	
	
	public static void doChecks() {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
		    @Override
		    public void run() {
		    	// Every list is cleared first because LoadAll only appends, so without this each
		    	// run would add the same entries again.
		    	AS.clear();
		    	AS2.clear();
		    	signs.clear();
		    	signs2.clear();
		    	Warps.clear();
		    	Block.clear();
		    	Block2.clear();
		    	Portals.clear();
		    	Portals2.clear();
		    	LoadAll();
		    	
		    }
		}, 0L, 20L);

	}

	/**
	 * Expects a value shaped "world,x,y,z,yaw,pitch", with fields 0 to 5 becoming the world name,
	 * coordinates, yaw and pitch; a missing key yields null.
	 */
	public static Location GetLocation(String Key) {
		if (!Main.locations.contains(Key)) {
			return null;
		}
		String[] v = Main.locations.getString(Key).split(",");
		return new Location(Bukkit.getWorld(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]),
				Double.parseDouble(v[3]), Float.parseFloat(v[4]), Float.parseFloat(v[5]));
	}
	
	/**
	 * Returns field index 7 of the comma-split value; GetSolut reads the same field, and GetType
	 * and GetWarpAlias both read index 6.
	 */
	public static String GetWarpLocation(String Key) {
		if (!Main.locations.contains(Key)) {
			return null;
		}
		String[] v = Main.locations.getString(Key).split(",");
		return v[7];
	}

	public static String GetType(String Key) {
		if (!Main.locations.contains(Key)) {
			return null;
		}
		String[] v = Main.locations.getString(Key).split(",");
		return v[6];
	}

	public static String GetSolut(String Key) {
		if (!Main.locations.contains(Key)) {
			return null;
		}
		String[] v = Main.locations.getString(Key).split(",");
		return v[7];
	}
	public static String GetHolo(String Key) {
		if (!Main.locations.contains(Key)) {
			return null;
		}
		// Unlike the split-based getters, this reads a child key under Key rather than a field of
		// Key's value.
		String v = Main.locations.getString(Key + ".hologram");
		return v;
	}
	
	
	public static String GetParticle(String Key) {
		if (!Main.locations.contains(Key)) {
			return null;
		}
		String v = Main.locations.getString(Key + ".particle");
		return v;
	}

	public static String GetWarpAlias(String Key) {
		if (!Main.locations.contains(Key)) {
			return null;
		}
		String[] v = Main.locations.getString(Key).split(",");
		return v[6];

	}

	public static ArrayList<Location> getCircle(Location center, double radius, int amount) {
		World world = center.getWorld();
		// Example: amount 4 gives an increment of π/2, so the points sit at angles 0, π/2, π and
		// 3π/2, that is (x+r, z), (x, z+r), (x−r, z) and (x, z−r), all at the centre's height;
		// amount 0 returns an empty list because the loop never runs.
		double increment = (2 * Math.PI) / amount;
		ArrayList<Location> locations = new ArrayList<Location>();
		for (int i = 0; i < amount; i++) {
			double angle = i * increment;
			double x = center.getX() + (radius * Math.cos(angle));
			double z = center.getZ() + (radius * Math.sin(angle));
			locations.add(new Location(world, x, center.getY(), z));
		}
		return locations;
	}
}
