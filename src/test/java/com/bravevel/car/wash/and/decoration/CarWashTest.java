/*
 * Plays the selection, wash and clean scenes through GamePlay's helpers. It checks where the car
 * and soap sprites end up, the clean scene's timing and drag limits, and the automatic move to the
 * wash-and-dry scene. Expected pixels are percentages of the 480 x 320 camera.
 */
package com.bravevel.car.wash.and.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.car.wash.and.decoration.manager.SceneManager;
import com.bravevel.car.wash.and.decoration.scene.VehicleCleanScene;
import com.bravevel.car.wash.and.decoration.scene.VehicleSlcScene;
import com.bravevel.car.wash.and.decoration.scene.VehicleWashAndDryScene;
import com.bravevel.car.wash.and.decoration.scene.VehicleWashScene;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.junit.Test;

public class CarWashTest extends GamePlay {

	/**
	 * Still valid after the clean scene is shown, since that scene takes over the wash scene's car
	 * sprite.
	 */
	private GameAnimatedSprite car() {
		return VehicleWashScene.getWashVehicleSceneInstance().getSelectedCar();
	}

	private GameAnimatedSprite soap(int i) {
		return VehicleWashScene.getWashVehicleSceneInstance().getSoapMixture()[i];
	}

	@Test
	public void tapOnACarWashesThatCar() {
		toWash(5);
		assertTrue(scene() instanceof VehicleWashScene);
		assertEquals(5, VehicleSlcScene.getVehicleSlcSceneInstance().getSelectedCarId());
		// Car id 5 shows frame 5 - 2 = 3.
		assertEquals(3, car().getCurrentTileIndex());
	}

	@Test
	public void nextTakesTheSoapedCarToTheCleanSceneWithAnAd() {
		// Compared with the count before, so ads shown earlier do not matter.
		int shown = InterstitialAd.getShownCount();
		toClean(2);
		assertTrue(scene() instanceof VehicleCleanScene);
		// The car now belongs to the clean scene, with its three soap sprites still under it and
		// still invisible.
		assertSame(scene(), car().getParent());
		for (int i = 0; i < 3; i++) {
			assertSame(car(), soap(i).getParent());
			assertEquals(0, soap(i).getAlpha(), 0);
		}
		assertTrue(InterstitialAd.getShownCount() > shown);
	}

	@Test
	public void carDrivesThroughOnSpinningTyres() {
		toClean(2);
		// The car starts 288 px, its own width, left of the screen and moves 50.4 px a second;
		// after the tap's 0.05 s that is -288 + 2.52 = -285.48.
		assertEquals(-288 + 50.4f * 0.05f, car().getX(), 1);
		GameAnimatedSprite leftTyre = (GameAnimatedSprite) car().getChildByIndex(3);
		assertEquals(5, leftTyre.getCurrentTileIndex());
		// 43.2 is 15% of the car's 288 px width.
		assertEquals(43.2f, leftTyre.getX(), 0.01f);
		float rotation = leftTyre.getRotation();
		advance(1);
		assertEquals(-288 + 50.4f * 1.05f, car().getX(), 1);
		assertNotEquals(rotation, leftTyre.getRotation());
		PointParticleEmitter emitter = (PointParticleEmitter) ((BatchedSpriteParticleSystem) game.getHud()
				.getChildByIndex(3)).getParticleEmitter();
		assertEquals(98.4f, emitter.getCenterX(), 0.01f);
		assertEquals(38.4f, emitter.getCenterY(), 0.01f);
	}

	@Test
	public void carFourIsShorterAndLowerWithItsOwnTyres() {
		toClean(6);
		// Car 6 is 96 px tall (30% of 320) instead of 128.
		assertEquals(96, car().getHeight(), 0.01f);
		assertEquals(108.16f, car().getY(), 0.01f);
		assertEquals(28.8f, car().getChildByIndex(3).getX(), 0.01f);
		assertEquals(35.2f, car().getChildByIndex(4).getY(), 0.01f);
	}

	@Test
	public void cleanerFollowsTheTouchWithinItsLimitsAndFadesSoapInOnce() {
		toClean(2);
		advance(7);
		GameAnimatedSprite cleaner = find(game.getHud(), "cleaner");
		// Touches past the limits clamp the cleaner: x 0 gives 7.2 (1.5% of 480) and x 470 gives
		// 362.4.
		drag(cleaner, 0, 150);
		assertEquals(7.2f, cleaner.getX(), 0.01f);
		drag(cleaner, 470, 150);
		assertEquals(362.4f, cleaner.getX(), 0.01f);
		float soapX = centre(soap(0))[0];
		drag(cleaner, soapX, 150);
		assertEquals(soapX - 24, cleaner.getX(), 0.01f);
		advance(0.5);
		// Half a second in, soap 0 is partly faded in while soap 1, never touched, stays at 0; a
		// later drag over it still leaves alpha at 1.
		assertTrue(soap(0).getAlpha() > 0.3f && soap(0).getAlpha() < 0.7f);
		assertEquals(0, soap(1).getAlpha(), 0);
		advance(0.6);
		drag(cleaner, soapX, 150);
		advance(0.1);
		assertEquals(1, soap(0).getAlpha(), 0);
	}

	@Test
	public void soapMachineCarriesItsTopAndIsPutBackBelowItsLimit() {
		toClean(2);
		advance(7);
		GameAnimatedSprite machine = find(game.getHud(), "soupMixtureMachine");
		GameAnimatedSprite top = (GameAnimatedSprite) game.getHud().getChildByIndex(1);
		float[] soap = centre(soap(1));
		drag(machine, soap[0] + 16.8f, soap[1] + 32);
		assertEquals(soap[0] - 103.2f, machine.getX(), 0.01f);
		assertEquals(soap[0] - 36, top.getX(), 0.01f);
		assertEquals(soap[1] - 22.4f, top.getY(), 0.01f);
		advance(0.1);
		assertTrue(soap(1).getAlpha() > 0);
		drag(machine, 200, 88);
		assertEquals(40, machine.getY(), 0.01f);
		drag(machine, 200, 60);
		assertEquals(35.2f, machine.getY(), 0.01f);
		assertEquals(28.8f, top.getY(), 0.01f);
	}

	@Test
	public void cleanEndsByItselfOnceTheCarHasDrivenOut() {
		toClean(3);
		// 16 seconds covers the drive-out, after which the wash-and-dry scene shows with just its
		// car and next button and an empty HUD.
		advance(16);
		assertTrue(scene() instanceof VehicleWashAndDryScene);
		assertSame(scene(), SceneManager.getInstance().getCurrentScene());
		assertEquals(0, game.getHud().getChildCount());
		assertEquals(2, scene().getChildCount());
	}
}
