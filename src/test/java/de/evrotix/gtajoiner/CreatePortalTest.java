/*
 * Walks the create menu through each kind of command portal and checks what it writes to
 * locations.yml. It also checks the free edition's limit of four portals, that a warping portal
 * must name a saved warp, and the refusal of an unknown particle and of a villager portal without
 * a hologram.
 */
package de.evrotix.gtajoiner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CreatePortalTest extends ServerTestBase {

	@Test
	public void commandPortalsOfEachKindUpToFour() throws Exception {
		start();
		// After Command portal (3), the second menu's slot picks the kind, as the keys written
		// below show: 0 gives portal_, 3 block_, 5 sign_ and 8 as_; slot 2 is the anvil output
		// that takes the typed text.
		play("/pm create", "click 3", "click 0", "rename say hi", "click 2", "wait 5");
		// Raw slot -999 is a click outside the window, for which AnvilSlot.bySlot gives null; that
		// click must not make a listener throw.
		assertFalse(play("click -999").contains("Could not pass event"));
		play("click 0", "rename Shop", "click 2", "wait 5", "click 0", "rename flame", "click 2");
		// Clicking 5 instead of renaming keeps the defaults, hologram 'no' and the configured
		// particle FIREWORKS_SPARK, as the block_1 entry shows, while the typed flame above is
		// saved as FLAME.
		play("tp 10 64 10", "/pm create", "click 3", "click 3", "rename say block", "click 2", "wait 5", "click 5", "wait 5", "click 5");
		String shown = play("/pm create", "click 3", "click 5", "rename say sign", "click 2", "wait 5", "click 5", "place 20 64 20 Hi|||");
		assertTrue(shown.contains("[Steve] Place this sign at the location you want it to be, you have 60 seconds"));
		play("tp 30 64 30", "/pm create", "click 3", "click 8", "rename say villager", "click 2", "wait 5", "click 0", "rename Trader",
				"click 2", "wait 5", "click 5");
		String locations = read("locations.yml");
		assertTrue(locations.contains("portal_1:\n  loc: world,0,64,0,0.0,0.0,command,say hi\n  hologram: Shop\n  particle: FLAME\n"));
		assertTrue(locations.contains("block_1:\n  loc: world,10,64,10,0.0,0.0,command,say block\n  hologram: 'no'\n  particle: FIREWORKS_SPARK\n"));
		assertTrue(locations.contains("sign_1:\n  loc: world,20,64,20,0.0,0.0,command,say sign\n  particle: 'NO'\n"));
		assertTrue(locations.contains("as_1:\n  loc: world,30,64,30,0.0,0.0,command,say villager\n  hologram: Trader\n"));

		shown = play("/pm create", "click 3", "click 0", "rename say five", "click 2", "wait 5", "click 5", "wait 5", "click 5");
		// portal_1, block_1, sign_1 and as_1 already make four, so the fifth is refused and
		// nothing is written.
		assertTrue(shown.contains("[Steve] You can only create 4 portals in free version"));
		assertFalse(read("locations.yml").contains("portal_2"));
	}

	@Test
	public void warpingPortalNeedsAnExistingWarp() throws Exception {
		start();
		play("/pm create", "click 8", "rename home", "click 2", "tp 5 64 5");
		assertTrue(play("/pm create", "click 0", "click 0", "rename elsewhere", "click 2").contains("[Steve] Please choose an existing warp name"));
		play("/pm create", "click 0", "click 0", "rename home", "click 2", "wait 5", "click 5", "wait 5", "click 5");
		assertTrue(read("locations.yml").contains("portal_1:\n  loc: world,5,64,5,0.0,0.0,warping,home\n"));
	}

	@Test
	public void unknownParticleAndVillagerWithoutHologramAreRefused() throws Exception {
		start();
		String shown = play("/pm create", "click 3", "click 3", "rename say block", "click 2", "wait 5", "click 5", "wait 5", "click 0",
				"rename sparkles", "click 2");
		assertTrue(shown.contains("[Steve] This particle effect doesn't exist"));
		shown = play("/pm create", "click 3", "click 8", "rename say villager", "click 2", "wait 5", "click 5");
		assertTrue(shown.contains("[Steve] For this type of portal, a custom hologram is needed."));
		assertFalse(read("locations.yml").contains("block_1"));
		assertFalse(read("locations.yml").contains("as_1"));
	}
}
