/*
 * Checks the /pm help page, the main create menu with its buttons and bypass notice, warps saved
 * by name with a repeated name refused, and the refusal of bungee portals in the free edition.
 */
package de.evrotix.gtajoiner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends ServerTestBase {

	@Test
	public void helpPage() throws Exception {
		start();
		String shown = play("/pm");
		assertTrue(shown.contains("[Steve] Portalmanager Helping Site"));
		assertTrue(shown.contains("/pm create - Create a portal"));
		assertTrue(shown.contains("/pm reload - Reload the config"));
	}

	@Test
	public void menuOpensInBypassModeAndBackCloses() throws Exception {
		start();
		String shown = play("/pm create");
		assertTrue(shown.contains("opens \"PortalManager FREE\": [0] Warp portal [3] Command portal [5] Bungee portal [8] Warp LOCATION [13] Back"));
		assertTrue(shown.contains("YOU'RE IN BYPASS MODE"));
		assertTrue(play("click 13").contains("Steve closes \"PortalManager FREE\""));
	}

	@Test
	public void warpIsSavedOnceByName() throws Exception {
		start();
		String shown = play("/pm create", "click 8", "rename home", "click 2");
		assertTrue(shown.contains("[Steve] Warp alias: home"));
		// A warp is written as world,x,y,z,yaw,pitch,name, here at Steve's start position.
		assertTrue(read("locations.yml").contains("warp_1: world,0,64,0,0.0,0.0,home\n"));

		assertTrue(play("/pm create", "click 8", "rename home", "click 2").contains("[Steve] THIS WARP ALREADY EXISTS"));
		// The alias list is the names joined by commas after a leading null; the refused repeat
		// adds nothing to it.
		assertTrue(read("locations.yml").contains("alias: null,home,\n"));
		assertFalse(read("locations.yml").contains("warp_2"));

		// ho is accepted even though home starts with it, so an existing name must match as a
		// whole.
		assertTrue(play("/pm create", "click 8", "rename ho", "click 2").contains("[Steve] Warp alias: ho"));
		assertTrue(read("locations.yml").contains("alias: null,home,ho,\n"));
	}

	@Test
	public void bungeePortalsAreNotInTheFreeEdition() throws Exception {
		start();
		assertTrue(play("/pm create", "click 5").contains("[Steve] Bungee portals are not included in free version!"));
	}
}
