/*
 * Checks the first screen the game shows. It must be a VehicleSlcScene that SceneManager also
 * reports as current, with five touch areas and five sprites named "2" to "6" on frames 0 to 4.
 * The game's HUD must be the one set on the camera.
 */
package com.bravevel.car.wash.and.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.car.wash.and.decoration.manager.SceneManager;
import com.bravevel.car.wash.and.decoration.scene.VehicleSlcScene;

import org.junit.Test;

public class GameStartTest extends GamePlay {

	@Test
	public void startsOnTheCarSelectionWithFiveCars() {
		assertTrue(scene() instanceof VehicleSlcScene);
		assertSame(scene(), SceneManager.getInstance().getCurrentScene());
		assertEquals(5, scene().getTouchAreas().size());
		for (int id = 2; id <= 6; id++) {
			// Each sprite's frame is its name minus two, so sprite "2" is on frame 0 and sprite
			// "6" on frame 4.
			assertEquals(id - 2, find(scene(), String.valueOf(id)).getCurrentTileIndex());
		}
		assertSame(game.getEngine().getCamera().getHUD(), game.getHud());
	}
}
