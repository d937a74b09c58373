package com.bravevel.car.wash.and.decoration.scene;

import com.bravevel.car.wash.and.decoration.Game;
import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;
import com.bravevel.car.wash.and.decoration.manager.SceneManager;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.bravevel.car.wash.and.decoration.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/* The car selection scene: a tap on one of the five cars washes that car */
public class VehicleSlcScene extends Scene implements SpriteClickHandler {

	/* Instance of game activity */
	private Game activity;

	/* Instance of this scene */
	private static VehicleSlcScene instance;

	/* Object id of the selected car, 2 to 6 */
	private int selectedCarId;

	public static VehicleSlcScene getVehicleSlcSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
	}

	public int getSelectedCarId() {
		return selectedCarId;
	}

	public void createScene() {
		this.setOnAreaTouchTraversalFrontToBack();
		// Three cars in the upper row and two below. The object name is the car id, and id - 2 is
		// the car's frame.
		for (int id = 2; id <= 6; id++) {
			GameAnimatedSprite car = activity.getAnimatedSprite(((id - 2) % 3) * 33 + 3,
					((id - 2) / 3) * 45 + 10, 28, 35, VehicleCleanScene.getCleanVehicleSceneInstance()
							.getCarWithoutTyreRegion());
			attachChild(car);
			car.animate(new long[] { 1 }, new int[] { id - 2 });
			car.updateCurrentObject(String.valueOf(id));
			car.setClickHandler(this);
			registerTouchArea(car);
		}
	}

	public void identifyClickButton(TouchEvent touchEvent, String object) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		selectedCarId = Integer.parseInt(object);
		SceneManager.getInstance().clearCurrentScene(this);
		activity.getVehicleWashScene().createScene();
		SceneManager.getInstance().setScene(activity.getVehicleWashScene());
	}

	public void stopDesireFunction(String name) {
	}

	public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite, String object) {
	}

	public void moveParticularSprite(TouchEvent touchEvent, GameAnimatedSprite sprite, String object) {
	}
}
