/*
 * Plays the decorate scene: the car sliding in, tool icons opening HUD containers, and stamps,
 * tyres and patterns put on the car. It also covers the finish, with its scrolling background and
 * home, save and share buttons. Robolectric shadows stand in for toasts, started activities and
 * the package manager, and the saved picture is a file on external storage.
 */
package com.bravevel.car.wash.and.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import com.bravevel.car.wash.and.decoration.scene.VehicleDecorateScene;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DecorateTest extends GamePlay {
	/**
	 * The exact toast text expected after a successful save, spelling included.
	 */
	private static final String SAVED = "Picture is saved in directry Demo Studio";

	private final File picture = new File(Environment.getExternalStorageDirectory(), "Demo Studio/CarWash.png");

	private GameAnimatedSprite car() {
		// The car sprite is reached as the parent of the sprite named "pppppppatternOnCar".
		return (GameAnimatedSprite) find(scene(), "pppppppatternOnCar").getParent();
	}

	private GameAnimatedSprite container(int i) {
		// HUD child i is the container opened by tool icon i.
		return (GameAnimatedSprite) game.getHud().getChildByIndex(i);
	}

	/* Opens container i with its tool icon and picks its item */
	private void pick(int i, String item) {
		tap(find(scene(), i + "tttttoolIcon"));
		tap(find(container(i), item));
	}

	private void finish() {
		// The next button takes touches 5 seconds after the car starts sliding in, and the finish
		// needs 3 more seconds to play out.
		advance(5);
		tap(find(scene(), "nextButton"));
		advance(3);
	}

	private int captures() {
		int count = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			// Matched by class name; each capture attempt adds one such child to the scene.
			count += scene().getChildByIndex(i).getClass().getSimpleName().equals("ScreenCapture") ? 1 : 0;
		}
		return count;
	}

	private Intent shared() {
		// The chooser wraps the real intent in EXTRA_INTENT.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void carSlidesInAndTheNextButtonTakesTouchesAfterAWhile() {
		toDecorate(3);
		assertTrue(scene() instanceof VehicleDecorateScene);
		GameAnimatedSprite next = find(scene(), "nextButton");
		// At 1.9 s the car is still at -720; by 4.8 s it rests at 96 (20% of 480), and only at 5 s
		// is next shown and touchable.
		advance(1.9);
		assertEquals(-720, car().getX(), 0);
		assertFalse(next.isVisible());
		advance(2.9);
		assertEquals(96, car().getX(), 0.01f);
		assertFalse(scene().getTouchAreas().contains(next));
		advance(0.2);
		assertTrue(next.isVisible() && scene().getTouchAreas().contains(next));
		assertEquals(10, next.getCurrentTileIndex());
		for (int i = 0; i < 3; i++) {
			// The icons sit at 34%, 46% and 58% of 480: 163.2, 220.8 and 278.4.
			assertEquals(163.2f + i * 57.6f, find(scene(), i + "tttttoolIcon").getX(), 0.01f);
		}
	}

	@Test
	public void toolIconOpensItsContainerAndCloseClosesThemAll() {
		toDecorate(2);
		advance(3);
		tap(find(scene(), "1tttttoolIcon"));
		tap(find(container(1), "ccccccclose"));
		advance(2);
		GameAnimatedSprite icon = find(scene(), "1tttttoolIcon");
		GameAnimatedSprite next = find(scene(), "nextButton");
		float[] at = centre(icon);
		// Down and up are sent apart to see frame 9 while the icon is pressed and frame 8 after.
		touch(at[0], at[1], TouchEvent.ACTION_DOWN);
		assertEquals(9, icon.getCurrentTileIndex());
		touch(at[0], at[1], TouchEvent.ACTION_UP);
		assertEquals(8, icon.getCurrentTileIndex());
		// A scale of 1 means container 1 is open, and while it is open next is a touch area of
		// neither scene nor HUD.
		assertEquals(1, container(1).getScaleX(), 0);
		assertFalse(scene().getTouchAreas().contains(next) || game.getHud().getTouchAreas().contains(next));
		tap(next);
		assertEquals(9.6f, scene().getChildByIndex(3).getX(), 0.01f);
		// Closing one container closes all three (scale 0) and makes next touchable again.
		tap(find(container(1), "ccccccclose"));
		for (int i = 0; i < 3; i++) {
			assertEquals(0, container(i).getScaleX(), 0);
		}
		assertTrue(scene().getTouchAreas().contains(next));
	}

	@Test
	public void pickedStampGoesOnTheCarAndIntoTheBasket() {
		toDecorate(2);
		advance(5);
		pick(0, "4ssssssshirt");
		GameAnimatedSprite stamp = find(scene(), "oooooonCarStamp");
		assertEquals(40, stamp.getCurrentTileIndex());
		assertEquals(0, container(0).getScaleX(), 0);
		// Scene child 3 is the basket; dropping the stamp there removes it and its touch area and
		// makes all nine shirts in container 0 touchable again.
		float[] basket = centre(scene().getChildByIndex(3));
		drag(stamp, basket[0], basket[1]);
		advance(0.1);
		assertNull(find(scene(), "oooooonCarStamp"));
		assertFalse(scene().getTouchAreas().contains(stamp));
		for (int i = 0; i < 9; i++) {
			assertTrue(scene().getTouchAreas().contains(find(container(0), i + "ssssssshirt")));
		}
	}

	@Test
	public void pickedTyreAndPatternGoOnTheCar() {
		toDecorate(2);
		advance(5);
		pick(1, "7vvvvvvvehicleTire");
		// A tyre pick sets both car children 0 and 1 to that tyre's frame.
		assertEquals(7, ((GameAnimatedSprite) car().getChildByIndex(0)).getCurrentTileIndex());
		assertEquals(7, ((GameAnimatedSprite) car().getChildByIndex(1)).getCurrentTileIndex());
		tap(find(scene(), "0tttttoolIcon"));
		// Opening a container takes the pattern out of the touch areas.
		assertFalse(scene().getTouchAreas().contains(find(scene(), "pppppppatternOnCar")));
		tap(find(container(0), "ccccccclose"));
		pick(2, "5aaaaaaawesomePattern");
		GameAnimatedSprite pattern = find(scene(), "pppppppatternOnCar");
		assertTrue(pattern.isVisible());
		assertEquals(26, pattern.getCurrentTileIndex());
		drag(pattern, 300, 200);
		assertEquals(141.6f, pattern.getX(), 0.01f);
		assertEquals(94.4f, pattern.getY(), 0.01f);
	}

	@Test
	public void nextFinishesWithTheScrollingBackgroundAndTheFinalButtons() {
		toDecorate(2);
		finish();
		// After the finish only these three buttons take touches, in this order, while next and
		// the tool icons sit at -192, off screen.
		assertEquals(Arrays.asList(find(scene(), "homeButton"), find(scene(), "shareButton"),
				find(scene(), "saveButton")), scene().getTouchAreas());
		assertEquals(-192, find(scene(), "nextButton").getX(), 0);
		assertEquals(-192, find(scene(), "0tttttoolIcon").getX(), 0);
		assertTrue(scene().getBackground() instanceof AutoParallaxBackground);
		Entity tyre = car().getChildByIndex(0);
		float rotation = tyre.getRotation();
		advance(0.1);
		assertTrue(rotation != tyre.getRotation());
		// The buttons end at 30%, 47% and 64% of 480: 144, 225.6 and 307.2.
		assertEquals(144, find(scene(), "homeButton").getX(), 0.01f);
		assertEquals(225.6f, find(scene(), "saveButton").getX(), 0.01f);
		assertEquals(307.2f, find(scene(), "shareButton").getX(), 0.01f);
	}

	@Test
	public void firstSaveWritesThePictureAndLaterSavesOnlyToast() {
		toDecorate(2);
		finish();
		GameAnimatedSprite save = find(scene(), "saveButton");
		// With the folder gone the first save fails with a toast; after mkdir the next press hides
		// the button until the picture is written.
		picture.getParentFile().delete();
		tap(save);
		advance(0.1);
		assertEquals("Picture could not be saved", ShadowToast.getTextOfLatestToast());
		picture.getParentFile().mkdir();
		float[] at = centre(save);
		touch(at[0], at[1], TouchEvent.ACTION_DOWN);
		assertFalse(save.isVisible());
		advance(0.1);
		assertTrue(picture.isFile() && save.isVisible());
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
		tap(save);
		// Both the failed and the successful save made a capture, so the third tap only toasts.
		assertEquals(2, captures());
		assertEquals("Pic has been saved in directory Sample Works", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstShareCapturesAndLaterSharesSendTheFileAgain() {
		toDecorate(2);
		finish();
		tap(find(scene(), "shareButton"));
		advance(0.1);
		Intent send = shared();
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(picture.isFile());
		tap(find(scene(), "shareButton"));
		assertEquals(Intent.ACTION_SEND, shared().getAction());
		// The second share sends the file again without a new capture, and a save after a share
		// still gives the saved toast.
		assertEquals(1, captures());
		tap(find(scene(), "saveButton"));
		advance(0.1);
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeRestartsTheMusicAndOpensTheStore() {
		toDecorate(2);
		finish();
		GameAnimatedSprite home = find(scene(), "homeButton");
		tap(home);
		assertEquals(4, home.getCurrentTileIndex());
		// Home shows frame 4 and restarts the background music looping.
		assertTrue(game.getMusic()[0].isPlaying() && game.getMusic()[0].isLooping());
		assertEquals("market", shadowOf(game).getNextStartedActivity().getData().getScheme());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=demostudio&hl=en"));
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		// With activity checks on, only the registered web intent resolves, so the second tap ends
		// at the web address instead of the market link.
		shadowOf(game.getApplication()).checkActivities(true);
		tap(home);
		assertEquals(web.getData(), shadowOf(game).getNextStartedActivity().getData());
	}
}
