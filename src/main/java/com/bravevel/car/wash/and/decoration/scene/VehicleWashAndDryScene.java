/*
 * Shows the selected car in the wash scene's place and frame, with the wash scene's next button,
 * and a touch on that button clears this scene and builds and shows the decorate scene. It keeps
 * no static instance, so other code reaches it through Game.getVehicleWashAndDryScene. It borrows
 * the car region from the clean scene and frame 10 from the wash scene, so their createResource
 * calls must have run first.
 */
package com.bravevel.car.wash.and.decoration.scene;

import com.bravevel.car.wash.and.decoration.Game;
import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;
import com.bravevel.car.wash.and.decoration.manager.SceneManager;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.bravevel.car.wash.and.decoration.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/* The wash and dry scene: the clean car, handed on to the decorate scene */
public class VehicleWashAndDryScene extends Scene implements SpriteClickHandler {

	/* Instance of game activity */
	private Game activity;

	/**
	 * Only stores the activity; it must run before createScene.
	 */
	public void createResource() {
		activity = Game.getGameInstance();
	}

	public void createScene() {
		this.setOnAreaTouchTraversalFrontToBack();
		// These are the wash scene's numbers: 96, 82.56 and 288 x 128 pixels. The frame is the car
		// id minus 2, so car 5 shows frame 3.
		GameAnimatedSprite selectedCar = activity.getAnimatedSprite(20.0f, 25.8f, 60.0f, 40.0f,
				VehicleCleanScene.getCleanVehicleSceneInstance().getCarWithoutTyreRegion());
		attachChild(selectedCar);
		selectedCar.animate(new long[] { 1 },
				new int[] { VehicleSlcScene.getVehicleSlcSceneInstance().getSelectedCarId() - 2 });

		GameAnimatedSprite nextButton = activity.getAnimatedSprite(75.0f, 1.0f, 20.0f, 15.0f,
				VehicleWashScene.getWashVehicleSceneInstance().getVehicleWashScreenResource());
		attachChild(nextButton);
		nextButton.animate(new long[] { 1 }, new int[] { 10 });
		nextButton.updateCurrentObject("nextButton");
		nextButton.setClickHandler(this);
		registerTouchArea(nextButton);
	}

	public void identifyClickButton(TouchEvent touchEvent, String object) {
		// A "soundInfo" of 1 mutes the click; seekTo(0) restarts the click if it is still playing.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		// Only the next button is registered, but the name is still checked.
		if (object.equals("nextButton")) {
			VehicleDecorateScene vehicleDecorateScene = VehicleDecorateScene.getVehicleDecorateSceneInstance();
			// Detached before the decorate scene is built, so this scene's sprites and touch areas
			// are gone from the engine.
			SceneManager.getInstance().clearCurrentScene(this);
			vehicleDecorateScene.createScene();
			SceneManager.getInstance().setScene(vehicleDecorateScene);
		}
	}

	public void stopDesireFunction(String name) {
	}

	public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite, String object) {
	}

	public void moveParticularSprite(TouchEvent touchEvent, GameAnimatedSprite sprite, String object) {
	}
}
