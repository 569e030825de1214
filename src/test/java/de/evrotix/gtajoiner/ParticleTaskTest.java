/*
 * Checks that every 20 ticks each portal's particle is drawn around it, except where its particle
 * is 'NO'.
 */
package de.evrotix.gtajoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParticleTaskTest extends ServerTestBase {

	@Test
	public void particleOfEachPortalIsShownAroundItEveryTwentyTicks() throws Exception {
		write("locations.yml", "portal_1:\n  loc: world,5,64,5,0.0,0.0,command,say hi\n  hologram: 'no'\n  particle: FLAME\n"
				+ "block_1:\n  loc: world,-5,64,5,0.0,0.0,command,say hi\n  hologram: 'no'\n  particle: 'NO'\n");
		start();
		String shown = play("wait 20");
		// x100 and r3.00 match the default amount 100 and radius 3; block_1 adds no line, hence
		// exactly one.
		assertTrue(shown.contains("particle FLAME x100 around world 5.00,64.00,5.00 r3.00 to [Steve]"));
		assertEquals(1, shown.split("particle ").length - 1);
		assertEquals(1, play("wait 20").split("particle FLAME x100").length - 1);
	}
}
