/*
 * Starts the Game activity under Robolectric and lets the main looper run for three seconds of
 * simulated time. It then prints the class of the engine's current scene and walks that scene's
 * entity tree depth-first. For each GameAnimatedSprite it finds, it prints the object name, frame
 * and position.
 */
package com.bravevel.car.wash.and.decoration;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* Starts the game as its host would: mvn -B test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// Posted work on the main looper, such as the stub engine's 16 ms ticks once it has been
		// started, runs only when the looper's clock is advanced.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Entity scene = game.getEngine().getScene();
		System.out.println("Scene shown: " + scene.getClass().getSimpleName());
		print(scene, "  ");
	}

	private static void print(Entity entity, String indent) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChildByIndex(i);
			if (child instanceof GameAnimatedSprite) {
				GameAnimatedSprite sprite = (GameAnimatedSprite) child;
				System.out.println(indent + sprite.getCurrentObject() + " frame " + sprite.getCurrentTileIndex()
						+ " at " + sprite.getX() + ", " + sprite.getY());
			}
			// Recurses into every child, sprite or not, so sprites nested under plain entities are
			// printed too, each level indented two more spaces.
			print(child, indent + "  ");
		}
	}
}
