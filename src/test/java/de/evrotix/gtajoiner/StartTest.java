package de.evrotix.gtajoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends ServerTestBase {

	@Test
	public void startWritesDefaultsAndLoadsSavedPortals() throws Exception {
		write("locations.yml", ""
				+ "portal_1:\n  loc: world,5,64,5,0.0,0.0,command,help\n  hologram: Shop\n  particle: FLAME\n"
				+ "block_1:\n  loc: world,-5,64,5,0.0,0.0,command,help\n  hologram: 'no'\n  particle: 'NO'\n"
				+ "as_1:\n  loc: world,8,64,8,0.0,0.0,warping,home\n  hologram: '&aTrader'\n  particle: HEART\n"
				+ "warp_1: world,0,64,0,0.0,0.0,home\nalias: null,home,\n");

		String shown = start();

		assertTrue(shown.contains("[console] Portal 1 has been found!"));
		assertTrue(shown.contains("[console] Block 1 has been found!"));
		assertTrue(shown.contains("[console] AS 1 has been found!"));
		assertTrue(shown.contains("[console] Warp 1 has been found!"));
		assertTrue(shown.contains("block -5,63,5 -> OBSIDIAN"));
		assertTrue(shown.contains("VILLAGER #2 named Trader"));
		String config = read("config.yml");
		for (String setting : new String[] {"animation: false", "particles: FIREWORKS_SPARK", "warpblock: OBSIDIAN", "radius: 3",
				"amount: 100", "range: 50", "villager: \n    text: '{online} | {players}/{max_players}'", "'4': '{players}/{max_players}'"}) {
			assertTrue(setting, config.contains(setting.replace("villager: \n", "villager:\n")));
		}
		assertEquals("# Do NOT edit.", read("locations.yml").split("\n")[0]);
	}
}
