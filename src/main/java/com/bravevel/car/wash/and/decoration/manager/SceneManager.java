package com.bravevel.car.wash.and.decoration.manager;

import com.bravevel.car.wash.and.decoration.Game;

import org.andengine.entity.scene.Scene;

/**
 * Puts scenes on the engine and remembers the one shown.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private Scene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public void setScene(Scene scene) {
		Game.getGameInstance().getEngine().setScene(scene);
		currentScene = scene;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	/* Empties the scene, its children and touch areas, so the next scene can take its sprites */
	public void clearCurrentScene(Scene scene) {
		scene.detachChildren();
		scene.clearTouchAreas();
	}
}
