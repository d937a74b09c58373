package com.bravevel.car.wash.and.decoration.scene;

import com.bravevel.car.wash.and.decoration.Game;
import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;
import com.bravevel.car.wash.and.decoration.manager.ResourcesManager;
import com.bravevel.car.wash.and.decoration.manager.SceneManager;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.bravevel.car.wash.and.decoration.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/* The wash scene: the selected car with its soap mixture, handed on to the clean scene */
public class VehicleWashScene extends Scene implements SpriteClickHandler {

	/* Instance of game activity */
	private Game activity;

	/* Instance of this scene */
	private static VehicleWashScene instance;

	/* Resources of car wash Scene: 0 background, 1 soap mixture, 8 and 9 tool icon up and down,
	 * 10 next button */
	private TiledTextureRegion vehicleWashScreenResource;

	private GameAnimatedSprite selectedCar;

	/* Soap on the car, at alpha 0 until the clean scene washes it in */
	private GameAnimatedSprite[] soapMixture;

	public static VehicleWashScene getWashVehicleSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		vehicleWashScreenResource = ResourcesManager.getInstance().getAnimatedRegion(
				"gfx/vehicle_wash_screen/", "vehicle_wash_screen.xml", new int[1], 11);
	}

	public TiledTextureRegion getVehicleWashScreenResource() {
		return vehicleWashScreenResource;
	}

	public GameAnimatedSprite getSelectedCar() {
		return selectedCar;
	}

	public GameAnimatedSprite[] getSoapMixture() {
		return soapMixture;
	}

	public void createScene() {
		this.setOnAreaTouchTraversalFrontToBack();
		GameAnimatedSprite vehicleWashBg = activity.getAnimatedSprite(0.0f, 0.0f, 100.0f, 100.0f,
				vehicleWashScreenResource);
		attachChild(vehicleWashBg);
		vehicleWashBg.animate(new long[] { 1 }, new int[] { 0 });

		selectedCar = activity.getAnimatedSprite(20.0f, 25.8f, 60.0f, 40.0f, VehicleCleanScene
				.getCleanVehicleSceneInstance().getCarWithoutTyreRegion());
		attachChild(selectedCar);
		selectedCar.animate(new long[] { 1 },
				new int[] { VehicleSlcScene.getVehicleSlcSceneInstance().getSelectedCarId() - 2 });

		// The soap is a child of the car, so it rides with the car into the clean scene.
		soapMixture = new GameAnimatedSprite[3];
		for (int i = 0; i < soapMixture.length; i++) {
			soapMixture[i] = activity.getAnimatedSprite(5.0f + (i * 18), 5.0f, 14.0f, 20.0f,
					vehicleWashScreenResource);
			selectedCar.attachChild(soapMixture[i]);
			soapMixture[i].animate(new long[] { 1 }, new int[] { 1 });
			soapMixture[i].setAlpha(0);
		}

		GameAnimatedSprite nextButton = activity.getAnimatedSprite(75.0f, 1.0f, 20.0f, 15.0f,
				vehicleWashScreenResource);
		attachChild(nextButton);
		nextButton.animate(new long[] { 1 }, new int[] { 10 });
		nextButton.updateCurrentObject("nextButton");
		nextButton.setClickHandler(this);
		registerTouchArea(nextButton);
	}

	public void identifyClickButton(TouchEvent touchEvent, String object) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		if (object.equals("nextButton")) {
			// The car stays a child of this scene: the clean scene takes it from here.
			VehicleCleanScene vehicleCleanScene = VehicleCleanScene.getCleanVehicleSceneInstance();
			vehicleCleanScene.createScene();
			SceneManager.getInstance().setScene(vehicleCleanScene);
		}
	}

	public void stopDesireFunction(String name) {
	}

	public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite, String object) {
	}

	public void moveParticularSprite(TouchEvent touchEvent, GameAnimatedSprite sprite, String object) {
	}
}
