/*
 * Base for the gameplay tests: it launches Game with Robolectric before each test, sends
 * TouchEvents to the engine at sprites' centres in scene coordinates, and moves time by idling the
 * main looper. toWash, toClean and toDecorate chain taps from the selection scene onward.
 */
package com.bravevel.car.wash.and.decoration;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* Plays the game as a user: launch, touches at the sprites' scene positions, the looper's clock */
@RunWith(RobolectricTestRunner.class)
public abstract class GamePlay {
	protected Game game;

	@Before
	public void launch() {
		// setup takes the activity from creation through to resumed, so each test starts on the
		// selection scene.
		game = Robolectric.buildActivity(Game.class).setup().get();
	}

	protected Scene scene() {
		return game.getEngine().getScene();
	}

	protected void advance(double seconds) {
		// Seconds become whole milliseconds, so 0.05 gives 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(float x, float y, int action) {
		// Pointer id 0 with no MotionEvent behind it.
		game.getEngine().onTouchEvent(TouchEvent.obtain(x, y, action, 0, null));
	}

	protected float[] centre(Entity sprite) {
		// Converted to scene coordinates so sprites attached to moving parents are still hit.
		return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	protected void tap(Entity sprite) {
		float[] at = centre(sprite);
		touch(at[0], at[1], TouchEvent.ACTION_DOWN);
		touch(at[0], at[1], TouchEvent.ACTION_UP);
		// A tap lets 50 ms pass so anything the touch posted runs; drag lets no time pass.
		advance(0.05);
	}

	protected void drag(Entity sprite, float x, float y) {
		float[] at = centre(sprite);
		touch(at[0], at[1], TouchEvent.ACTION_DOWN);
		touch(x, y, TouchEvent.ACTION_MOVE);
		touch(x, y, TouchEvent.ACTION_UP);
	}

	/* The first sprite named so in the tree below root */
	protected GameAnimatedSprite find(Entity root, String name) {
		for (int i = 0; i < root.getChildCount(); i++) {
			Entity child = root.getChildByIndex(i);
			// Depth-first: a child is checked before its own subtree, and null means no match.
			if (child instanceof GameAnimatedSprite && name.equals(((GameAnimatedSprite) child).getCurrentObject())) {
				return (GameAnimatedSprite) child;
			}
			GameAnimatedSprite found = find(child, name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected void toWash(int carId) {
		tap(find(scene(), String.valueOf(carId)));
	}

	protected void toClean(int carId) {
		toWash(carId);
		tap(find(scene(), "nextButton"));
	}

	/* Through the clean scene, which ends once the car has driven out, to the decorate scene */
	protected void toDecorate(int carId) {
		toClean(carId);
		// 16 seconds is enough for the clean scene to end by itself.
		advance(16);
		tap(find(scene(), "nextButton"));
	}
}
