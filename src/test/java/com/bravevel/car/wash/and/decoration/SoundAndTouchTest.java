/*
 * Taps through each scene of the game and checks the click sound after every tap. With the sound
 * preference off it must stay silent; with it on it must be playing from position 0. A separate
 * test wires a handler into a plain and an animated sprite and checks which touch actions reach
 * it, in what order, and under which object name.
 */
package com.bravevel.car.wash.and.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.bravevel.car.wash.and.decoration.spritetouch.GameSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class SoundAndTouchTest extends GamePlay {

	/* Taps through every scene: selection, wash, clean, wash and dry, decorate */
	private void tapEveryScene(Runnable afterTap) {
		// afterTap runs once after each of the six steps below, so a single check covers every
		// scene in turn.
		toWash(4);
		afterTap.run();
		tap(find(scene(), "nextButton"));
		afterTap.run();
		tap(find(game.getHud(), "cleaner"));
		afterTap.run();
		advance(16);
		tap(find(scene(), "nextButton"));
		afterTap.run();
		tap(find(scene(), "0tttttoolIcon"));
		afterTap.run();
	}

	@Test
	public void soundOffPlaysNoClickInAnyScene() {
		// The test treats soundInfo 1 as sound off, and commit stores it before the first tap
		// reads it.
		game.getSharedPreferences().edit().putInt("soundInfo", 1).commit();
		// The music at index 1 is the one both sound tests check.
		final Music click = game.getMusic()[1];
		tapEveryScene(new Runnable() {
			@Override
			public void run() {
				assertFalse(click.isPlaying());
			}
		});
	}

	@Test
	public void soundOnReplaysTheClickFromTheStartOnEachTap() {
		final Music click = game.getMusic()[1];
		// Moving the position off 0 first means a later position of 0 can only come from a tap
		// rewinding it; the stub Music just records what seekTo sets.
		click.seekTo(300);
		tapEveryScene(new Runnable() {
			@Override
			public void run() {
				assertTrue(click.isPlaying());
				assertEquals(0, click.getPosition());
				// The position is moved off 0 again so that the next tap must rewind it anew.
				click.seekTo(300);
			}
		});
	}

	@Test
	public void spritesForwardEveryTouchWithTheirObjectName() {
		final List<String> calls = new ArrayList<String>();
		SpriteClickHandler handler = new SpriteClickHandler() {
			public void identifyClickButton(TouchEvent touchEvent, String currentObject) {
				calls.add("down " + currentObject);
			}

			public void stopDesireFunction(String currentObject) {
				calls.add("up " + currentObject);
			}

			public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite, String currentObject) {
				calls.add("move sprite " + sprite.getCurrentObject() + " " + currentObject);
			}

			public void moveParticularSprite(TouchEvent touchEvent, GameAnimatedSprite sprite, String currentObject) {
				calls.add("move animated " + sprite.getCurrentObject() + " " + currentObject);
			}
		};
		// The sprite gets an 8 by 8 region with no texture, which is enough for touch handling.
		GameSprite sprite = new GameSprite(0, 0, new TextureRegion(null, 0, 0, 8, 8),
				game.getVertexBufferObjectManager());
		sprite.updateCurrentObject("s");
		sprite.setClickHandler(handler);
		GameAnimatedSprite animated = find(scene(), "2");
		animated.updateCurrentObject("a");
		animated.setClickHandler(handler);
		// Each sprite gets down, move, up and cancel at local point (1, 1), and every one of these
		// calls must report that the touch was handled.
		for (Sprite touched : new Sprite[] { sprite, animated }) {
			for (int action : new int[] { TouchEvent.ACTION_DOWN, TouchEvent.ACTION_MOVE, TouchEvent.ACTION_UP,
					TouchEvent.ACTION_CANCEL }) {
				assertTrue(touched.onAreaTouched(TouchEvent.obtain(1, 1, action, 0, null), 1, 1));
			}
		}
		// The expected calls show that cancel reaches no handler method, that up goes to
		// stopDesireFunction, and that a move passes the touched sprite itself: for "s", down,
		// move and up give "down s", "move sprite s s", "up s".
		assertEquals(Arrays.asList("down s", "move sprite s s", "up s", "down a", "move animated a a", "up a"),
				calls);
	}
}
