/*
 * Checks /pm create with a type argument: the usage hint when the target is missing, the refusal
 * of an unknown type with or without a target, and that portals made this way are written to
 * locations.yml just as the menus write them and work after /pm showNew.
 */
package de.evrotix.gtajoiner;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandCreateTest extends ServerTestBase {

	@Test
	public void usageHintsAndBadType() throws Exception {
		start();
		assertTrue(play("/pm create command").contains("[Steve] Usage: /gtap create command <command>"));
		assertTrue(play("/pm create warping").contains("[Steve] Usage: /gtap create warping <warp>"));
		assertTrue(play("/pm create foo").contains("[Steve] foo is not a valid type"));
		assertTrue(play("/pm create foo x").contains("[Steve] foo is not a valid type"));
	}

	@Test
	public void portalsByCommandAreWrittenAsTheMenusWriteThemAndWorkAfterReload() throws Exception {
		start();
		play("/pm create", "click 8", "rename home", "click 2", "/pm bypass", "tp 5 64 5");
		assertTrue(play("/pm create command spawn now").contains("[Steve] Command setted: spawn now"));
		play("tp 5 64 -5", "/pm create warping home");
		String locations = read("locations.yml");
		assertTrue(locations.contains("portal_1:\n  loc: world,5,64,5,0.0,0.0,command,spawn now\n  hologram: 'no'\n  particle: FIREWORKS_SPARK\n"));
		assertTrue(locations.contains("portal_2:\n  loc: world,5,64,-5,0.0,0.0,warping,home\n  hologram: 'no'\n  particle: FIREWORKS_SPARK\n"));

		play("/pm showNew", "wait 60", "join", "wait 20");
		// After rejoining from the showNew kick, stepping across the warping portal at 5,64,-5
		// must carry Steve to home, which was saved at his start 0,64,0.
		assertTrue(play("tp 5 64 -6").contains("Steve teleported to world 0.00,64.00,0.00"));
		play("wait 80", "tp 5 64 5");
		assertTrue(play("tp 5 64 6").contains("Steve issued server command: /spawn now"));
	}
}
