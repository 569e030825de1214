/*
 * Starts the server with saved portals and checks how each kind acts on Steve: a particle portal
 * runs its command when he steps in, then a cooldown without fall damage; block and villager
 * portals warp him; a sign runs its command on right-click and resists breaking. It also checks
 * bypass mode, /pm reload, /pm select, /pm showNew with its kick, the lifting animation with the
 * blocks it borrows, and holograms shown on join and removed on quit and stop.
 */
package de.evrotix.gtajoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Test;

public class PortalUseTest extends ServerTestBase {

	/**
	 * Each loc reads world,x,y,z,yaw,pitch,type,target: portal_2 warps to gone, which no warp
	 * carries, while block_1 and as_1 warp to home, saved as warp_1 at 0,64,-30.
	 */
	private static final String PORTALS = "started: start\n"
			+ "portal_1:\n  loc: world,5,64,5,0.0,0.0,command,say hi\n  hologram: Shop\n  particle: FLAME\n"
			+ "portal_2:\n  loc: world,-20,64,-20,0.0,0.0,warping,gone\n  hologram: 'no'\n  particle: 'NO'\n"
			+ "block_1:\n  loc: world,-5,64,5,0.0,0.0,warping,home\n  hologram: Gate\n  particle: 'NO'\n"
			+ "as_1:\n  loc: world,8,64,8,0.0,0.0,warping,home\n  hologram: '&aTrader'\n  particle: HEART\n"
			+ "warp_1: world,0,64,-30,0.0,0.0,home\nalias: null,home,\n";

	private String startWithPortals() throws Exception {
		write("locations.yml", PORTALS);
		return start();
	}

	@Test
	public void bypassingPlayerIsNotMoved() throws Exception {
		startWithPortals();
		assertTrue(play("/pm bypass").contains("[Steve] Added to bypassing"));
		// The first tp puts Steve beside the portal so the second is a step into it; while he is
		// bypassing, nothing runs.
		assertFalse(play("tp 5 64 4", "tp 5 64 5").contains("issued server command: /say hi"));
		assertTrue(play("/pm bypass").contains("[Steve] Removed from bypassing"));
		assertTrue(play("tp 5 64 6").contains("issued server command: /say hi"));

		// Opening and leaving the menu twice, then one /pm bypass, must leave Steve not bypassing;
		// the 80 ticks wait out the cooldown from the last run.
		play("/pm create", "click 13", "/pm create", "click 13", "/pm bypass", "wait 80");
		assertTrue(play("tp 5 64 5").contains("issued server command: /say hi"));
	}

	@Test
	public void reloadReadsConfigAndLocationsAgain() throws Exception {
		startWithPortals();
		write("config.yml", read("config.yml").replace("animation: false", "animation: true"));
		write("locations.yml", read("locations.yml").replace("command,say hi", "command,say reloaded"));
		assertTrue(play("/pm reload").contains("[Steve] Config reloaded"));
		// With animation on, the step lifts Steve 10 blocks above the spot he came from (5,64,4 to
		// 5,74,4), and the reloaded command runs 60 ticks later.
		assertTrue(play("tp 5 64 4", "tp 5 64 5").contains("Steve teleported to world 5.00,74.00,4.00"));
		assertTrue(play("wait 60").contains("issued server command: /say reloaded"));
	}

	@Test
	public void selectNamesTheNearestParticlePortal() throws Exception {
		startWithPortals();
		assertTrue(play("/pm select").contains("[Steve] Portal selected: There is no near portal"));
		play("/pm bypass", "tp 4 64 4");
		// 4,64,4 is about 1.4 blocks from portal_1; bypass keeps the tp from setting it off.
		assertTrue(play("/pm select").contains("[Steve] Portal selected: portal_1.loc"));
	}

	@Test
	public void showNewReloadsThePluginSoNewPortalsGoLive() throws Exception {
		start();
		play("tp 10 64 10", "/pm create", "click 3", "click 3", "rename say block", "click 2", "wait 5", "click 0", "rename Gate",
				"click 2", "wait 5", "click 5");
		play("tp 20 64 20", "/pm create", "click 3", "click 8", "rename say villager", "click 2", "wait 5", "click 0", "rename Trader",
				"click 2", "wait 5", "click 5");
		String shown = play("/pm showNew", "wait 60");
		assertTrue(shown.contains("Steve was kicked: The server is currently displaying new portals, please rejoin"));
		// The block portal gets the configured warpblock, obsidian, one block below it, and the
		// villager portal gets a villager.
		assertTrue(shown.contains("block 10,63,10 -> OBSIDIAN"));
		assertTrue(shown.contains("VILLAGER #2 named Trader"));
		shown = play("join", "wait 20");
		// Holograms sit at the block centre (+0.5), 2 up for the block portal and 1.8 up for the
		// villager.
		assertTrue(shown.contains("Steve sees hologram at world 10.50,66.00,10.50: Gate"));
		assertTrue(shown.contains("Steve sees hologram at world 20.50,65.80,20.50: "));
	}

	@Test
	public void showNewTellsAndKicksEveryPlayer() throws Exception {
		start();
		World world = server.getWorld("world");
		server.join(new Player(world, "Alex", new Location(world, 30, 64, 30)));
		String shown = play("/pm showNew", "wait 60");
		assertTrue(shown.contains("[Alex] [RELOAD] The server will reload to display new particles, please rejoin"));
		assertTrue(shown.contains("Alex was kicked: The server is currently displaying new portals, please rejoin"));
		assertTrue(shown.contains("Steve was kicked"));
		assertEquals(1, shown.split("Reloading the server").length - 1);
	}

	@Test
	public void particlePortalRunsItsCommandWithCooldownAndNoFallDamage() throws Exception {
		startWithPortals();
		play("tp 5 64 4");
		assertTrue(play("tp 5 64 5").contains("issued server command: /say hi"));
		// A second step right after falls within the cooldown, so no command runs; fall damage is
		// cancelled meanwhile and returns after 80 ticks.
		assertFalse(play("tp 5 64 6").contains("issued server command"));
		assertTrue(play("fall").contains("Steve takes no fall damage"));
		play("wait 80");
		assertTrue(play("fall").contains("Steve takes fall damage"));
		assertTrue(play("tp 5 64 5").contains("issued server command: /say hi"));
	}

	@Test
	public void particlePortalRunsBesideAPortalInAnotherWorld() throws Exception {
		write("locations.yml", "portal_1:\n  loc: world_nether,5,64,5,0.0,0.0,command,say nether\n  hologram: 'no'\n  particle: 'NO'\n"
				+ "portal_2:\n  loc: world,5,64,5,0.0,0.0,command,say hi\n  hologram: 'no'\n  particle: 'NO'\n");
		start();
		play("tp 5 64 4");
		// portal_1 lies in world_nether, where Location.distance to Steve would throw, so it must
		// be passed over for portal_2 to run.
		assertTrue(play("tp 5 64 5").contains("issued server command: /say hi"));
	}

	@Test
	public void warpingPortalToNoMatchingWarpMovesNobody() throws Exception {
		startWithPortals();
		play("tp -20 64 -20");
		assertFalse(play("tp -20 64 -21").contains("teleported"));
	}

	@Test
	public void blockPortalWarpsThePlayerStandingOnIt() throws Exception {
		startWithPortals();
		play("tp -5 64 5");
		assertTrue(play("tp -5 64 6").contains("Steve teleported to world 0.00,64.00,-30.00"));
	}

	@Test
	public void signPortalRunsOnRightClickAndCannotBeBroken() throws Exception {
		start();
		// The obsidian at 11,64,0 holds the placed sign from the side, so both the sign and its
		// holder must refuse to break.
		new Location(server.getWorld("world"), 11, 64, 0).getBlock().setType(Material.OBSIDIAN);
		play("/pm create", "click 3", "click 5", "rename say sign", "click 2", "wait 5", "click 5", "place 10 64 0 Go|||", "/pm bypass");
		assertTrue(play("use 10 64 0").contains("issued server command: /say sign"));
		String shown = play("break 10 64 0", "break 11 64 0");
		assertEquals(2, shown.split("You wouldnt want to destroy this cute looking sign").length - 1);
		assertFalse(shown.contains("-> AIR"));

		new Location(server.getWorld("world"), 20, 63, 20).getBlock().setType(Material.OBSIDIAN);
		// Here the sign stands on obsidian at 20,63,20, which must not break either.
		play("/pm create", "click 3", "click 5", "rename say post", "click 2", "wait 5", "click 5", "place 20 64 20 Go|||");
		shown = play("break 20 63 20");
		assertTrue(shown.contains("You wouldnt want to destroy this cute looking sign"));
		assertFalse(shown.contains("-> AIR"));
	}

	@Test
	public void signThatIsNoPortalDoesNothing() throws Exception {
		startWithPortals();
		// A sign post set directly is no saved portal, so it neither runs a command nor resists
		// breaking.
		new Location(server.getWorld("world"), 3, 64, 3).getBlock().setType(Material.SIGN_POST);
		assertFalse(play("use 3 64 3").contains("issued server command"));
		assertTrue(play("break 3 64 3").contains("block 3,64,3 -> AIR"));
	}

	@Test
	public void villagerPortalWarpsOnRightClickAndPushesBackOnHit() throws Exception {
		startWithPortals();
		// Entity #2 is the villager spawned for as_1; right-clicking it warps Steve to home, and
		// hitting it pushes him back with a heart above it.
		assertTrue(play("interact 2").contains("Steve teleported to world 0.00,64.00,-30.00"));
		String shown = play("hit 2");
		assertTrue(shown.contains("Steve pushed by"));
		assertTrue(shown.contains("particle HEART x1 around world 8.50,65.62,8.50"));
		play("tp 8 64 7");
		// Stepping close to the villager at 8.5,64,8.5 also shows one heart at its feet.
		assertTrue(play("tp 8 64 7.5").contains("particle HEART x1 around world 8.50,64.00,8.50"));
	}

	@Test
	public void animationLiftsThePlayerThenActsAndFreesHim() throws Exception {
		write("config.yml", "enable:\n  animation: true\n");
		startWithPortals();
		String shown = play("interact 2");
		// The lift goes from Steve's start 0,64,0 to the block centre 10 blocks up, on a barrier,
		// with walk speed 0 until the warp exactly 60 ticks later restores 0.2.
		assertTrue(shown.contains("Steve walk speed 0.0"));
		assertTrue(shown.contains("Steve teleported to world 0.50,74.00,0.50"));
		assertTrue(shown.contains("block 0,73,0 -> BARRIER"));
		assertTrue(shown.contains("Steve hears ENTITY_ENDERDRAGON_HURT"));
		assertTrue(shown.contains("Steve gets effect CONFUSION"));
		assertFalse(play("wait 59").contains("0.00,64.00,-30.00"));
		shown = play("wait 1");
		assertTrue(shown.contains("Steve teleported to world 0.00,64.00,-30.00"));
		assertTrue(shown.contains("Steve walk speed 0.2"));
		assertTrue(shown.contains("Steve loses effect CONFUSION"));
	}

	@Test
	public void animationGivesBackTheBlocksItBorrows() throws Exception {
		write("config.yml", "enable:\n  animation: true\n");
		startWithPortals();
		new Location(server.getWorld("world"), 5, 73, 4).getBlock().setType(Material.OBSIDIAN);
		new Location(server.getWorld("world"), 5, 83, 4).getBlock().setType(Material.OBSIDIAN);
		// The lift borrows blocks at 5,73,4 under Steve and 5,83,4 nine above him; both obsidian
		// blocks must come back, not air.
		assertTrue(play("tp 5 64 4", "tp 5 64 5").contains("block 5,73,4 -> BARRIER"));
		String shown = play("wait 60");
		assertTrue(shown.contains("block 5,73,4 -> OBSIDIAN"));
		assertTrue(shown.contains("block 5,83,4 -> OBSIDIAN"));
		assertFalse(shown.contains("-> AIR"));
	}

	@Test
	public void hologramsShownOnJoinAndRemovedOnQuitAndStop() throws Exception {
		startWithPortals();
		String shown = play("wait 20");
		assertTrue(shown.contains("Steve sees hologram at world 5.50,66.00,5.50: Shop"));
		assertTrue(shown.contains("Steve sees hologram at world -5.50,66.00,5.50: Gate"));
		assertTrue(shown.contains("Steve sees hologram at world 8.50,65.80,8.50: "));
		// portal_2 has hologram 'no', so three holograms show; quit and stop each take all three
		// away, and stop also removes the villager.
		assertEquals(3, shown.split("sees hologram").length - 1);
		assertEquals(3, play("quit").split("no longer sees hologram").length - 1);
		play("join", "wait 20");
		shown = stop();
		assertEquals(3, shown.split("no longer sees hologram").length - 1);
		assertTrue(shown.contains("VILLAGER #2 \"Trader\" removed"));
	}
}
