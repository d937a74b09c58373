package com.bravevel.car.wash.and.decoration.interfaces;

import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.bravevel.car.wash.and.decoration.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * Receives the touches that GameSprite and GameAnimatedSprite forward, with the sprite's object name.
 */
public interface SpriteClickHandler {

	/* A touch went down on the sprite */
	void identifyClickButton(TouchEvent touchEvent, String currentObject);

	/* The touch on the sprite went up */
	void stopDesireFunction(String currentObject);

	/* The touch on the sprite moved */
	void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite, String currentObject);

	void moveParticularSprite(TouchEvent touchEvent, GameAnimatedSprite sprite, String currentObject);
}
