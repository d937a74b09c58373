/*
 * Runs the decorating step of a car wash game as an AndEngine scene. The car chosen earlier slides
 * in without tyres, and the player opens one of three item containers from the tool icons to pick
 * stamps, tyres or a body pattern. The next button then switches to a final screen with a
 * scrolling parallax background, spinning tyres, and home, save and share buttons. createResource
 * must run before createScene, because it pulls texture regions and scene instances from the
 * select, wash and clean scenes. Item and icon sprites carry tag strings whose second character
 * selects the branch in identifyClickButton and stopDesireFunction, and whose leading digit gives
 * the item index. Touch areas are registered and unregistered across the scene and the HUD to lock
 * items while a container is open.
 */
package com.bravevel.car.wash.and.decoration.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bravevel.car.wash.and.decoration.Game;
import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;
import com.bravevel.car.wash.and.decoration.manager.ResourcesManager;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.bravevel.car.wash.and.decoration.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Acts as its own click handler. Every interactive sprite is handed this scene through
 * performActionsOnSprite, so sprite events come back into the handler methods below, keyed by the
 * sprite's tag string.
 */
public class VehicleDecorateScene extends Scene implements SpriteClickHandler {

	/* Instance of game activity */
	private Game activity;

	/* Instance of this scene */
	private static VehicleDecorateScene instance;

	/* Our resources bank of this scene */
	private TiledTextureRegion bgResource, downImgResource,
			vehicleDecorateScreenRegion, transImgRegion, basketRegion, remaingResourceRegion;

	/* Back ground, down image, car and next button of car decorate Scene */
	private GameAnimatedSprite vehicleDecorateBg, downImg, selectedCar, nextButton;

	/* Resources of car wash Scene */
	private TiledTextureRegion vehicleWashScreenResource;

	/* Cars without tyre, from the car clean Screen */
	private TiledTextureRegion carWithoutTyreRegion;

	/* Sprite of small box for item */
	private GameAnimatedSprite[] toolIcon, itemContainer, stampBox, stamp,
			closeButton, tireBox, tire, icon, patternBox, pattern;

	/* Vehicle Decorate Screen Scene variable */
	private AutoParallaxBackground background;

	/* Folder for storing Images */
	private File pictureFolder;

	/* Object id of selected car */
	private int carSelected;

	/* Instance of CarSLC Scene */
	private VehicleSlcScene vehicleSlcScene;

	/* Instance of vehicle wash scene */
	private VehicleWashScene vehicleWashScene;

	/* Instance of vehicle clean scene */
	private VehicleCleanScene vehicleCleanScene;

	/* Tire of car */
	private GameAnimatedSprite leftTyre, rightTyre;

	/* Boolean variable to identify the stamp is added or not */
	private boolean shouldRun;

	/* Basket Sprite */
	private GameAnimatedSprite basket;

	/* List of stamps Added */
	private List<GameAnimatedSprite> stampList;

	/* Whether the save and share buttons were already clicked */
	private boolean saveButtonClick, shareButtonClick;

	/* Buttons of the final screen */
	private GameAnimatedSprite homeButton, saveButton, shareButton;

	/* Pattern sprite shown on the car */
	private GameAnimatedSprite patternOnCar;

	/* Returns the instance of this scene */
	public static VehicleDecorateScene getVehicleDecorateSceneInstance() {
		// Returns null until createResource has stored an instance.
		return instance;
	}

	/* Loading the resources of this scene */
	public void createResource() {
		// Stored first so getVehicleDecorateSceneInstance works for anything loaded after this
		// point. The select, wash and clean scenes must already have created their instances,
		// because their regions are read here.
		instance = this;
		activity = Game.getGameInstance();
		vehicleSlcScene = VehicleSlcScene.getVehicleSlcSceneInstance();
		vehicleWashScene = VehicleWashScene.getWashVehicleSceneInstance();
		vehicleWashScreenResource = vehicleWashScene
				.getVehicleWashScreenResource();
		vehicleCleanScene = VehicleCleanScene.getCleanVehicleSceneInstance();
		carWithoutTyreRegion = vehicleCleanScene
				.getCarWithoutTyreRegion();
		// Each region loaded with getTiledRegion is a single tile (1 by 1). The two animated
		// regions that follow come from the named XML files and supply the numbered frames later
		// picked with animate.
		transImgRegion = getResourceManager().getTiledRegion(32, 28,
				"gfx/vehicle_decorate_screen/" + "trans_img.png", 1, 1);
		basketRegion = getResourceManager().getTiledRegion(89, 89,
				"gfx/vehicle_decorate_screen/" + "basket.png", 1, 1);
		bgResource = getResourceManager().getTiledRegion(480, 320,
				"gfx/vehicle_decorate_screen/" + "xunhuanbg.png", 1, 1);
		downImgResource = getResourceManager().getTiledRegion(568, 188,
				"gfx/vehicle_decorate_screen/" + "down2.png", 1, 1);
		vehicleDecorateScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/vehicle_decorate_screen/",
				"vehicle_decorate_screen.xml", new int[] { 0 }, 51);
		remaingResourceRegion = getResourceManager().getAnimatedRegion(
				"gfx/vehicle_decorate_screen/", "remaing_resource.xml",
				new int[] { 0 }, 9);
	}

	/* Getting the instance of the resource manager in to our class */
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/* Craeting the scene */
	public void createScene() {
		// Order matters. The scene is reset before anything is added, and stampList exists before
		// stamp() fills it. vehicle() sets carSelected and selectedCar before tyre() and
		// patternOnCar() attach to the car. itemContainer() creates the three containers that
		// stamp(), tire() and pattern() fill.
		actionsOnScene();
		initilazeVariable();
		vehicleDecorateBg();
		downImg();
		vehicle();
		tyre();
		basket();
		iconContainer();
		itemContainer();
		stamp();
		tire();
		pattern();
		patternOnCar();
		nextButton();
		finalButton();
		activity.admobInterstial();
	}

	private void makeDirectory() {
		// The folder is built from the external storage root. sharePic rebuilds the same path by
		// hand, so the two strings must stay in step.
		pictureFolder = new File(Environment.getExternalStorageDirectory()
				+ "/Demo Studio");
		if (!pictureFolder.exists()) {
			pictureFolder.mkdir();
		}
	}

	private void finalButton() {
		// All three final buttons start at x -100. They only move into place (30, 47 and 64) in
		// the nextButton branch of identifyClickButton. Frames 3, 5 and 7 of the
		// remaining-resource region give their images.
		homeButton = activity.getAnimatedSprite(-100.0f, 74.0f, 13.0f, 15.0f,
				remaingResourceRegion);
		attachChild(homeButton);
		homeButton.animate(new long[] { 1 }, new int[] { 3 });
		performActionsOnSprite(homeButton, "homeButton");
		registerTouchArea(homeButton);

		saveButton = activity.getAnimatedSprite(-100.0f, 74.0f, 13.0f, 15.0f,
				remaingResourceRegion);
		attachChild(saveButton);
		saveButton.animate(new long[] { 1 }, new int[] { 5 });
		performActionsOnSprite(saveButton, "saveButton");
		registerTouchArea(saveButton);
		shareButton = activity.getAnimatedSprite(-100.0f, 74.0f, 13.0f, 15.0f,
				remaingResourceRegion);
		attachChild(shareButton);
		shareButton.animate(new long[] { 1 }, new int[] { 7 });
		performActionsOnSprite(shareButton, "shareButton");
		registerTouchArea(shareButton);
	}

	private void nextButton() {
		// Has no parent yet, so performActionsOnSprite attaches it to the scene. It stays hidden
		// and untouchable until the car's entry animation finishes in moveVehicle.
		nextButton = activity.getAnimatedSprite(75.0f, 1.0f, 20.0f, 15.0f,
				vehicleWashScreenResource);
		performActionsOnSprite(nextButton, "nextButton");
		nextButton.setVisible(false);
	}

	private void patternOnCar() {
		// A child of the car, so it moves with it. It is hidden until a pattern is chosen. Its tag
		// lets moveParticularSprite drag it, and frame 21 is the same frame as pattern 0.
		patternOnCar = activity.getAnimatedSprite(0.0f, 0.0f, 24.0f, 17.0f,
				vehicleDecorateScreenRegion);
		selectedCar.attachChild(patternOnCar);
		patternOnCar.animate(new long[] { 1 }, new int[] { 21 });
		performActionsOnSprite(patternOnCar, "pppppppatternOnCar");
		registerTouchArea(patternOnCar);
		patternOnCar.setVisible(false);
	}

	private void basket() {
		// Drop target: a placed stamp dragged until it collides with this sprite is marked deleted
		// in moveParticularSprite.
		basket = activity.getAnimatedSprite(2.0f, 55.0f, 10.0f, 25.0f,
				basketRegion);
		attachChild(basket);
		basket.animate(new long[] { 1 }, new int[] { 0 });
	}

	/* Vehicle on car decorate screen */
	private void vehicle() {
		// Car ids 2 to 6 from the select scene become 0 to 4. This index picks the y position and
		// height below and the body frame. For example, id 4 gives carSelected 2, y 24 and frame
		// 2. Every car starts at x -150 and is brought in by moveVehicle.
		carSelected = vehicleSlcScene.getSelectedCarId() - 2;
		if (carSelected == 0) {
			selectedCar = activity.getAnimatedSprite(-150.0f, 28.0f, 60.0f,
					40.0f, carWithoutTyreRegion);

		} else if (carSelected == 1) {
			selectedCar = activity.getAnimatedSprite(-150.0f, 30.7f, 60.0f,
					40.0f, carWithoutTyreRegion);

		} else if (carSelected == 2) {
			selectedCar = activity.getAnimatedSprite(-150.0f, 24.0f, 60.0f,
					40.0f, carWithoutTyreRegion);
		} else if (carSelected == 3) {
			selectedCar = activity.getAnimatedSprite(-150.0f, 22.5f, 60.0f,
					40.0f, carWithoutTyreRegion);
		} else if (carSelected == 4) {
			selectedCar = activity.getAnimatedSprite(-150.0f, 33.5f, 60.0f,
					30.0f, carWithoutTyreRegion);
		}

		attachChild(selectedCar);
		selectedCar.animate(new long[] { 1 }, new int[] { carSelected });
		moveVehicle();
	}

	private void moveVehicle() {
		// Timeline: wait 2 s, slide from the start x to width position 20 over 1.5 s with
		// exponential ease-out, then wait 1.4 s more before revealing the next button. The button
		// becomes usable about 4.9 s after the scene is built.
		selectedCar.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2), new MoveXModifier(1.5f,
						selectedCar.getX(), activity.getSize("w", 20.0f),
						EaseExponentialOut.getInstance()),
				new DelayModifier(1.4f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								// Registering here rather than in nextButton() keeps the player
								// from leaving before the car has arrived.
								nextButton.setVisible(true);
								registerTouchArea(nextButton);
								nextButton.animate(new long[] { 1 },
										new int[] { 10 });
							}
						})));
	}

	/* Left and right tyre of car */
	private void tyre() {
		// Each car gets its own tyre offsets and sizes, relative to the car because the tyres are
		// its children. Both tyres start on frame 0, the first tyre in the container. The 'v'
		// branch of stopDesireFunction later sets both tyres together.
		if (carSelected == 0) {
			leftTyre = activity.getAnimatedSprite(9.0f, 21.3f, 10.0f, 17.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(leftTyre);
			leftTyre.animate(new long[] { 1 }, new int[] { 0 });

			rightTyre = activity.getAnimatedSprite(45.0f, 21.3f, 10.0f, 17.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(rightTyre);
			rightTyre.animate(new long[] { 1 }, new int[] { 0 });
		} else if (carSelected == 1) {
			leftTyre = activity.getAnimatedSprite(7.5f, 19.0f, 10.0f, 17.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(leftTyre);
			leftTyre.animate(new long[] { 1 }, new int[] { 0 });

			rightTyre = activity.getAnimatedSprite(44.5f, 19.0f, 10.0f, 17.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(rightTyre);
			rightTyre.animate(new long[] { 1 }, new int[] { 0 });
		} else if (carSelected == 2) {
			leftTyre = activity.getAnimatedSprite(6.0f, 22.6f, 11.0f, 19.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(leftTyre);
			leftTyre.animate(new long[] { 1 }, new int[] { 0 });

			rightTyre = activity.getAnimatedSprite(42.8f, 22.6f, 11.0f, 19.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(rightTyre);
			rightTyre.animate(new long[] { 1 }, new int[] { 0 });
		} else if (carSelected == 3) {
			leftTyre = activity.getAnimatedSprite(3.0f, 24.0f, 12.0f, 20.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(leftTyre);
			leftTyre.animate(new long[] { 1 }, new int[] { 0 });

			rightTyre = activity.getAnimatedSprite(42.0f, 24.0f, 12.0f, 20.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(rightTyre);
			rightTyre.animate(new long[] { 1 }, new int[] { 0 });
		} else if (carSelected == 4) {
			leftTyre = activity.getAnimatedSprite(6.0f, 11.0f, 12.0f, 20.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(leftTyre);
			leftTyre.animate(new long[] { 1 }, new int[] { 0 });

			rightTyre = activity.getAnimatedSprite(40.0f, 11.0f, 12.0f, 20.0f,
					vehicleDecorateScreenRegion);
			selectedCar.attachChild(rightTyre);
			rightTyre.animate(new long[] { 1 }, new int[] { 0 });
		}
	}

	/* Initilizing the Varaible */
	private void initilazeVariable() {
		// Resets per-visit state. shouldRun stays false until the first stamp is placed, which
		// keeps onManagedUpdate from scanning stampList before then.
		stampList = new ArrayList<GameAnimatedSprite>();
		shouldRun = false;
		saveButtonClick = false;
		shareButtonClick = false;
		makeDirectory();
	}

	private void pattern() {
		patternBox = new GameAnimatedSprite[9];
		pattern = new GameAnimatedSprite[9];
		for (int i = 0; i < patternBox.length; i++) {
			// Three-column grid inside the container: i % 3 is the column and i / 3 the row,
			// spaced 29 apart horizontally and 30 vertically. For i = 4 the box sits at (41, 49)
			// and the pattern at (45, 51), offset by 4 and 2 to sit inside its box.
			patternBox[i] = activity.getAnimatedSprite(((i % 3) * 29) + 12,
					((i / 3) * 30) + 19, 20.0f, 20.0f,
					vehicleDecorateScreenRegion);
			// Box and item are both attached to container 2 before performActionsOnSprite runs.
			// That method then sees a parent and does not re-attach them to the scene.
			itemContainer[2].attachChild(patternBox[i]);
			patternBox[i].animate(new long[] { 1 }, new int[] { 48 });
			pattern[i] = activity.getAnimatedSprite(((i % 3) * 29) + 16,
					((i / 3) * 30) + 21, 12.0f, 16.0f,
					vehicleDecorateScreenRegion);
			itemContainer[2].attachChild(pattern[i]);
			// Pattern i uses frame i + 21, and its tag is the index digit followed by 'a'.
			// stopDesireFunction parses that tag to put the same frame on patternOnCar; for
			// example, i = 5 gives tag "5aaaaaaawesomePattern" and frame 26.
			pattern[i].animate(new long[] { 1 }, new int[] { i + 21 });
			performActionsOnSprite(pattern[i], i + "aaaaaaawesomePattern");
			registerTouchArea(pattern[i]);
		}
	}

	private void tire() {
		tireBox = new GameAnimatedSprite[9];
		tire = new GameAnimatedSprite[9];
		for (int i = 0; i < tireBox.length; i++) {
			tireBox[i] = activity.getAnimatedSprite(((i % 3) * 29) + 12,
					((i / 3) * 30) + 19, 20.0f, 20.0f,
					vehicleDecorateScreenRegion);
			itemContainer[1].attachChild(tireBox[i]);
			tireBox[i].animate(new long[] { 1 }, new int[] { 48 });
			// Tyre choice i is frame i, the same frame later set on both car tyres. The 'v' at
			// index 1 of the tag routes the pick in stopDesireFunction.
			tire[i] = activity.getAnimatedSprite(((i % 3) * 29) + 16,
					((i / 3) * 30) + 21, 12.0f, 16.0f,
					vehicleDecorateScreenRegion);
			itemContainer[1].attachChild(tire[i]);
			tire[i].animate(new long[] { 1 }, new int[] { i });
			performActionsOnSprite(tire[i], i + "vvvvvvvehicleTire");
			registerTouchArea(tire[i]);
		}
	}

	/* Creating an array of 9 stamps */
	private void stamp() {
		stampBox = new GameAnimatedSprite[9];
		stamp = new GameAnimatedSprite[9];
		for (int i = 0; i < stampBox.length; i++) {
			stampBox[i] = activity.getAnimatedSprite(((i % 3) * 29) + 12,
					((i / 3) * 30) + 19, 20.0f, 20.0f,
					vehicleDecorateScreenRegion);
			itemContainer[0].attachChild(stampBox[i]);
			stampBox[i].animate(new long[] { 1 }, new int[] { 48 });
			// Stamp icons are smaller and sit 5 and 4 inside their box. They use frame i + 36, and
			// their tag is the digit plus 's'.
			stamp[i] = activity.getAnimatedSprite(((i % 3) * 29) + 17,
					((i / 3) * 30) + 23, 10.0f, 11.0f,
					vehicleDecorateScreenRegion);
			itemContainer[0].attachChild(stamp[i]);
			stamp[i].animate(new long[] { 1 }, new int[] { i + 36 });
			performActionsOnSprite(stamp[i], i + "ssssssshirt");
			registerTouchArea(stamp[i]);
			// The nine palette stamps fill stampList indices 0 to 8. Stamps placed on the car are
			// appended after them, which the i > 8 check in identifyClickButton relies on.
			stampList.add(stamp[i]);
		}
	}

	/* method for creator container */
	private void itemContainer() {
		// Three containers hold stamps (0), tyres (1) and patterns (2), matching the tool icon
		// indices. They live on the HUD, are hidden by scale 0 rather than by visibility, and are
		// opened by setting scale 1.
		itemContainer = new GameAnimatedSprite[3];
		closeButton = new GameAnimatedSprite[3];
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i] = activity.getAnimatedSprite(0.0f, 0.0f, 100.0f,
					100.0f, transImgRegion);
			itemContainer[i].setScale(0.0f);
			activity.getHud().attachChild(itemContainer[i]);
			closeButton[i] = activity.getAnimatedSprite(5.0f, 2.0f, 20.0f,
					15.0f, vehicleDecorateScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			// All close buttons share one tag, so any of them closes all three containers.
			performActionsOnSprite(closeButton[i], "ccccccclose");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[] { 1 }, new int[] { 46 });
		}
	}

	/* Move to sprite */
	private void moveToSprite(GameAnimatedSprite sprite, float toX, int duration) {
		// Moves only along x, from the current x to the position getSize gives for toX, with
		// elastic ease-out. The duration is in seconds, so sprites given durations 1, 2 and 3
		// arrive one second apart.
		sprite.registerEntityModifier(new MoveXModifier(duration, sprite.getX(),
				activity.getSize("w", toX), EaseElasticOut.getInstance()));
	}

	/* performing actions on sprite */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		// Tags the sprite and routes its events to this scene. Only parentless sprites are
		// attached here, so callers attach children to their real parent first; a sprite that
		// already has a parent stays where it is.
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			this.attachChild(sprite);
		}
	}

	/* Creating the icons */
	private void iconContainer() {
		// Each tool icon starts at x -10 and springs to 34, 46 or 58 over 1, 2 and 3 seconds. Its
		// tag is the index digit plus 't', which identifyClickButton uses to open the container of
		// the same index.
		toolIcon = new GameAnimatedSprite[3];
		icon = new GameAnimatedSprite[3];
		for (int i = 0; i < toolIcon.length; i++) {
			toolIcon[i] = activity.getAnimatedSprite(-10.0f, 1.0f, 10.0f, 15.0f,
					vehicleWashScreenResource);
			performActionsOnSprite(toolIcon[i], i + "tttttoolIcon");
			registerTouchArea(toolIcon[i]);
			toolIcon[i].animate(new long[] { 1 }, new int[] { 8 });
			moveToSprite(toolIcon[i], 34 + (i * 12), i + 1);
		}
		for (int i = 0; i < icon.length; i++) {
			icon[i] = activity.getAnimatedSprite(1.7f, 2.4f, 6.0f, 10.0f,
					vehicleDecorateScreenRegion);
			toolIcon[i].attachChild(icon[i]);
			// The symbol over tool 0 (stamps) uses frame 50, tool 1 (tyres) uses frame 1 and tool
			// 2 (patterns) uses frame 32, all from the decorate region.
			if (i == 0) {
				icon[i].animate(new long[] { 1 }, new int[] { 50 });
			} else if (i == 1) {
				icon[i].animate(new long[] { 1 }, new int[] { 1 });
			} else if (i == 2) {
				icon[i].animate(new long[] { 1 }, new int[] { 32 });
			}
		}
	}

	/** creating the background */
	private void vehicleDecorateBg() {
		// Static copy of the first parallax layer. attachParallaxBg detaches it, together with
		// downImg, when the final screen starts.
		vehicleDecorateBg = activity.getAnimatedSprite(0.0f, 0.0f, 100.0f, 70.0f,
				bgResource);
		this.attachChild(vehicleDecorateBg);
		vehicleDecorateBg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/** Parallax backgraound */
	private void parallaxBackground() {
		// Black base colour scrolling at 10 units per second. Each layer's factor scales that
		// speed, so the lower image and the foreground at -40 move twice as fast as the background
		// at -20. Together with the spinning tyres, this makes the car appear to drive.
		background = new AutoParallaxBackground(0, 0, 0, 10);
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-20.0f, activity
				.getAnimatedSprite(0.0f, 0.0f, 100.0f, 70.0f, bgResource)));
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-40.0f, activity
				.getAnimatedSprite(0.0f, 50.0f, 100.0f, 50.0f, downImgResource)));
		GameAnimatedSprite foreground = activity.getAnimatedSprite(10.0f, 6.0f,
				100.0f, 65.0f, remaingResourceRegion);
		foreground.animate(new long[] { 1 }, new int[] { 0 });
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-40.0f, foreground));
		setBackground(background);
	}

	/* creating the down image */
	private void downImg() {
		downImg = activity.getAnimatedSprite(0.0f, 50.0f, 100.0f, 50.0f,
				downImgResource);
		this.attachChild(downImg);
		downImg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/* actions performing on scene */
	private void actionsOnScene() {
		// reset returns the scene entity to its initial state. Front-to-back traversal gives the
		// topmost sprite the touch first. Binding on action down and move keeps a drag delivered
		// to the sprite it started on, which dragging stamps and the pattern needs.
		this.reset();
		setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/** attaching parallax baskground */
	private void attachParallaxBg() {
		// Runs on the update thread, so the detach and the background swap happen with the
		// engine's other entity changes. Each tyre turns once per second, forever.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachChild(vehicleDecorateBg);
				detachChild(downImg);
				parallaxBackground();
				leftTyre.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(1f, 0.0f, 360.0f)));
				rightTyre.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(1f, 0.0f, 360.0f)));
			}
		});
	}

	/** Social Share */
	private void sharePic() {
		// Sends whatever file is at the fixed capture path, so it can only share the last picture
		// written by captureImage. The intent carries a file URI typed image/png and opens the
		// system chooser.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				File picture = new File(Environment.getExternalStorageDirectory()
						+ "/Demo Studio/CarWash.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(picture));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent,
						"Picture Share"));
			}
		});
	}

	/* capture image */
	private void captureImage(final String action) {
		// Every call writes to the same file, overwriting the previous picture. The new
		// ScreenCapture entity is attached so that it is drawn with the scene and can grab the
		// frame.
		String path = pictureFolder.getAbsolutePath() + "/CarWash.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);
		firstSnapShot.capture((int) activity.getSize("w", 100.0f),
				(int) activity.getSize("h", 100.0f), path,
				new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(String pFilePath) {
						// identifyClickButton hides the buttons before the capture, and only this
						// callback or the failure callback shows them again, so they are left out
						// of the picture.
						homeButton.setVisible(true);
						saveButton.setVisible(true);
						shareButton.setVisible(true);
						// "share" hands on to sharePic. Any other action, such as "takePic", only
						// reports the save.
						if (action.equals("share")) {
							sharePic();
						} else {
							activity.toastOnUIThread("Picture is saved in directry Demo Studio");
						}
					}

					@Override
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
						homeButton.setVisible(true);
						saveButton.setVisible(true);
						shareButton.setVisible(true);
						// The next tap on the same button tries the capture again.
						if (action.equals("share")) {
							shareButtonClick = false;
						} else {
							saveButtonClick = false;
						}
						activity.toastOnUIThread("Picture could not be saved");
					}
				});
	}

	/* A touch area is registered once at most, so one unregister always takes it out. */
	@Override
	public void registerTouchArea(ITouchArea pTouchArea) {
		if (!getTouchAreas().contains(pTouchArea)) {
			super.registerTouchArea(pTouchArea);
		}
	}

	/* Identify name of button to perform task */
	public void identifyClickButton(TouchEvent touchEvent, String object) {
		// A soundInfo preference of 1 mutes sounds. Any other value, including the default 0 when
		// the preference was never set, replays click sound 1 from the start.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		if (object.equals("saveButton")) {
			// Only the first save writes a picture, or the next one after a failed capture. Later
			// taps just show a toast.
			if (saveButtonClick == false) {
				saveButtonClick = true;
				homeButton.setVisible(false);
				saveButton.setVisible(false);
				shareButton.setVisible(false);
				captureImage("takePic");
			} else {
				activity.toastOnUIThread("Pic has been saved in directory Sample Works");
			}
		} else if (object.equals("shareButton")) {
			// The first share, or the next one after a failed capture, captures a new picture and
			// shares it from the capture callback.
			// Later shares send the file already on disk without capturing again.
			if (shareButtonClick == false) {
				shareButtonClick = true;
				homeButton.setVisible(false);
				saveButton.setVisible(false);
				shareButton.setVisible(false);
				captureImage("share");
			} else {
				sharePic();
			}
		} else if (object.equals("homeButton")) {
			// Restarts the looping background track unless sound is off. It then opens a store
			// search through the market scheme, falling back to the web search address when no app
			// handles that scheme.
			if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
				activity.getMusic()[0].play();
				activity.getMusic()[0].setLooping(true);
			}
			homeButton.animate(new long[] { 1 }, new int[] { 4 });
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=demostudio&hl=en")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://play.google.com/store/search?q=demostudio&hl=en")));
			}
		} else if (object.equals("nextButton")) {
			// Leaves only the three final buttons touchable and moves the basket, next button and
			// tool icons to width -40. It then swaps in the moving background and slides the final
			// buttons in one second apart.
			clearTouchAreas();
			registerTouchArea(homeButton);
			registerTouchArea(shareButton);
			registerTouchArea(saveButton);
			basket.setX(activity.getSize("w", -40.0f));
			nextButton.setX(activity.getSize("w", -40.0f));
			for (int i = 0; i < toolIcon.length; i++) {
				toolIcon[i].setX(activity.getSize("w", -40.0f));
			}
			for (int i = 0; i < icon.length; i++) {
				icon[i].setX(activity.getSize("w", -40.0f));
			}
			attachParallaxBg();
			moveToSprite(homeButton, 30.0f, 1);
			moveToSprite(saveButton, 47.0f, 2);
			moveToSprite(shareButton, 64.0f, 3);
			for (int i = 0; i < stampList.size(); i++) {
				unregisterTouchArea(stampList.get(i));
			}
			unregisterTouchArea(patternOnCar);
		} else if (object.equals("ccccccclose")) {
			// Restores the touch areas taken away when a container opened, including the HUD
			// registration of the next button. It then hides all three containers, whichever one
			// was open.
			registerTouchArea(patternOnCar);
			registerTouchArea(nextButton);
			activity.getHud().registerTouchArea(nextButton);
			for (int i = 0; i < stampList.size(); i++) {
				registerTouchArea(stampList.get(i));
			}
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0.0f);
			}
		} else if (object.substring(1, 2).equals("t")) {
			// Opening the stamp container also takes the pattern on the car out of touch.
			if (Integer.parseInt(object.substring(0, 1)) == 0) {
				unregisterTouchArea(patternOnCar);
			}
			// The next button is unregistered on both the scene and the HUD, so the player cannot
			// leave while a container is open. Picks from two open containers can register it on
			// the HUD more than once, so every registration there is taken out.
			unregisterTouchArea(nextButton);
			while (activity.getHud().unregisterTouchArea(nextButton)) {
			}
			// Indices above 8 are stamps already on the car. The palette stamps at 0 to 8 stay
			// live so they can still be picked.
			for (int i = 0; i < stampList.size(); i++) {
				if (i > 8) {
					unregisterTouchArea(stampList.get(i));
				}
			}
			// The leading digit picks both the icon and the container. For "2tttttoolIcon", icon 2
			// switches to frame 9 and the pattern container opens at scale 1.
			int clickedIcon = Integer.parseInt(object.substring(0, 1));
			toolIcon[clickedIcon].animate(new long[] { 1 }, new int[] { 9 });
			itemContainer[clickedIcon].setScale(1.0f);
		}
	}

	/* stop desired function */
	public void stopDesireFunction(String name) {
		// Save, share and home need no action here. The empty branch keeps their tags out of the
		// branches below, whose second characters are 'a', 'h' or 'o'; otherwise "saveButton"
		// would match the 'a' branch.
		if (name.equals("saveButton") || name.equals("shareButton")
				|| name.equals("homeButton")) {

		} else if (name.substring(1, 2).equals("t")) {
			// Returns the tool icon to its idle frame 8.
			int clickedIcon = Integer.parseInt(name.substring(0, 1));
			toolIcon[clickedIcon].animate(new long[] { 1 }, new int[] { 8 });
		} else if (name.substring(1, 2).equals("s")) {
			// Picking a stamp restores the touch areas removed when the container opened and
			// closes container 0. It then creates a new stamp on the scene at (19, 33) with the
			// picked frame; for example, "3ssssssshirt" gives sendObject 3 and frame 39.
			registerTouchArea(nextButton);
			activity.getHud().registerTouchArea(nextButton);
			registerTouchArea(patternOnCar);
			for (int i = 0; i < stampList.size(); i++) {
				registerTouchArea(stampList.get(i));
			}
			// From now on onManagedUpdate scans stampList for stamps dropped on the basket.
			shouldRun = true;
			itemContainer[0].setScale(0.0f);
			int sendObject;
			if (name.substring(1, 2).equals("s")) {
				sendObject = Integer.parseInt(name.substring(0, 1));
			} else {
				sendObject = Integer.parseInt(name.substring(0, 2));
			}
			GameAnimatedSprite stampOnCar = activity.getAnimatedSprite(19.0f,
					33.0f, 8.0f, 13.0f, vehicleDecorateScreenRegion);
			attachChild(stampOnCar);
			stampOnCar.animate(new long[] { 1 }, new int[] { sendObject + 36 });
			// Its tag differs from the palette tags, so moveParticularSprite drags it and no pick
			// branch matches it. It joins stampList after the palette entries, so the i > 8 check
			// covers it.
			performActionsOnSprite(stampOnCar, "oooooonCarStamp");
			registerTouchArea(stampOnCar);
			stampList.add(stampOnCar);
		} else if (name.substring(1, 2).equals("v")) {
			registerTouchArea(nextButton);
			activity.getHud().registerTouchArea(nextButton);
			registerTouchArea(patternOnCar);
			for (int i = 0; i < stampList.size(); i++) {
				registerTouchArea(stampList.get(i));
			}
			itemContainer[1].setScale(0.0f);
			int sendObject;
			if (name.substring(1, 2).equals("v")) {
				sendObject = Integer.parseInt(name.substring(0, 1));
			} else {
				sendObject = Integer.parseInt(name.substring(0, 2));
			}
			// Both tyres take the picked frame; for example, "4vvvvvvvehicleTire" shows frame 4 on
			// each side.
			leftTyre.animate(new long[] { 1 }, new int[] { sendObject });
			rightTyre.animate(new long[] { 1 }, new int[] { sendObject });
		} else if (name.substring(1, 2).equals("a")) {
			registerTouchArea(nextButton);
			activity.getHud().registerTouchArea(nextButton);
			registerTouchArea(patternOnCar);
			for (int i = 0; i < stampList.size(); i++) {
				registerTouchArea(stampList.get(i));
			}
			// The pattern stays hidden until the first pick, and later picks only change its
			// frame; for example, index 2 gives frame 23.
			patternOnCar.setVisible(true);
			itemContainer[2].setScale(0.0f);
			int sendObject;
			if (name.substring(1, 2).equals("a")) {
				sendObject = Integer.parseInt(name.substring(0, 1));
			} else {
				sendObject = Integer.parseInt(name.substring(0, 2));
			}
			patternOnCar.animate(new long[] { 1 }, new int[] { sendObject + 21 });
		}
	}

	/**
	 * Plain sprites are not moved; only the animated-sprite overload below acts.
	 */
	public void moveParticularSprite(TouchEvent touchEvent,
			GameSprite sprite, String object) {

	}

	public void moveParticularSprite(TouchEvent touchEvent,
			GameAnimatedSprite sprite, String object) {
		// A placed stamp follows the finger, offset by getSize of 9 on each axis. Once it overlaps
		// the basket it is only flagged, and onManagedUpdate removes it on a later frame.
		if (object.equals("oooooonCarStamp")) {
			sprite.setPosition(
					touchEvent.getX() - activity.getSize("w", 9.0f),
					touchEvent.getY() - activity.getSize("h", 9.0f));
			if (sprite.collidesWith(basket)) {
				sprite.setDeleted(true);
			}
		} else if (object.equals("pppppppatternOnCar")) {
			// The pattern is offset by 33 on each axis and has no delete check.
			sprite.setPosition(
					touchEvent.getX() - activity.getSize("w", 33.0f),
					touchEvent.getY() - activity.getSize("h", 33.0f));
		}
	}

	/* function to detach child and to unregister touch area */
	private void unregisterAndDetachChild(final GameAnimatedSprite sprite) {
		// Unregisters at once so the stamp stops receiving touches. The detach is posted to the
		// update thread instead of changing the child list during this update.
		unregisterTouchArea(sprite);
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachChild(sprite);
			}
		});
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		// Walks stampList backwards, so removing an entry does not shift the ones still to be
		// visited. The loop stops at index 1, which skips only a palette stamp; only on-car stamps
		// are ever flagged deleted, so palette entries are never removed.
		super.onManagedUpdate(pSecondsElapsed);
		if (shouldRun == true && stampList.size() > 0) {
			for (int i = stampList.size() - 1; i > 0; i--) {
				GameAnimatedSprite checkStamp = stampList.get(i);
				if (checkStamp.isDeleted()) {
					stampList.remove(checkStamp);
					unregisterAndDetachChild(checkStamp);
				}
			}
		}
	}
}
