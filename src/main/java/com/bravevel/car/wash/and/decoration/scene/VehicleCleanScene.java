/*
 * Runs the cleaning step of a car wash: the car chosen earlier is taken from the wash scene,
 * driven slowly across the screen with spinning tyres, and the player drags a cleaner and a mixing
 * machine over it. createResource must run before createScene, because it loads the texture
 * regions and looks up the wash scene that createScene reads. Each frame, onManagedUpdate fades in
 * any still-invisible soap blob owned by the wash scene that the cleaner or the machine's rotating
 * part touches. Once the car passes the right edge, or the next button is clicked, the HUD is
 * emptied and the wash-and-dry scene is built and shown.
 */
package com.bravevel.car.wash.and.decoration.scene;

import com.bravevel.car.wash.and.decoration.Game;
import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;
import com.bravevel.car.wash.and.decoration.manager.ResourcesManager;
import com.bravevel.car.wash.and.decoration.manager.SceneManager;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.bravevel.car.wash.and.decoration.spritetouch.GameSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Receives touch callbacks from its own sprites as their SpriteClickHandler and tells them apart
 * by the name string given in performActionsOnSprite.
 */
public class VehicleCleanScene extends Scene implements SpriteClickHandler
{

	private TiledTextureRegion vehicleCleanScreenResource;
	private TiledTextureRegion carsWithoutTyreRegion;
	private GameAnimatedSprite cleaner;
	private GameAnimatedSprite leftTyre;
	private GameAnimatedSprite rightTyre;
	private GameAnimatedSprite nextButton;
	private GameAnimatedSprite waterNal;
	private GameAnimatedSprite machineSofa;
	private GameAnimatedSprite soupMixtureMachine;
	private GameAnimatedSprite downImg;
	private GameAnimatedSprite lowerWaterBar;
	private GameAnimatedSprite upperWaterBar;
	private BatchedSpriteParticleSystem particleSystem;
	/**
	 * Sprite borrowed from the wash scene; vehicle() moves it into this scene, and the tyres are
	 * attached to it so they travel with it.
	 */
	private GameAnimatedSprite selectedVahicle;
	/**
	 * Selected car id minus two, so ids 2 to 6 map to the tyre layouts 0 to 4.
	 */
	private int carSelected;
	private VehicleSlcScene vehicleSlcScene;
	private VehicleWashScene vehicleWashScene;
	/**
	 * Set only in createResource, so the getter returns null until that method has run.
	 */
	private static VehicleCleanScene instance;
	/**
	 * Makes the scene switch in onManagedUpdate fire once, though the car stays past the threshold
	 * on every later frame.
	 */
	private boolean runOnce;
	/**
	 * Stays false until createScene has built every sprite, so onManagedUpdate does not touch the
	 * cleaner or the car before they exist.
	 */
	private boolean shouldRun;
	private Game activity;

	public static VehicleCleanScene getCleanVehicleSceneInstance()
	{
		return instance;
	}

	public void createResource()
	{
		instance = this;
		activity=Game.getGameInstance();
		vehicleWashScene = VehicleWashScene.getWashVehicleSceneInstance();
		// Frames used from this 10-tile region: 0 background, 1 lower image, 2 water bars, 3
		// rotating machine part, 4 tap, 5 to 8 cleaner animation, 9 machine body.
		vehicleCleanScreenResource = getResourceManager().getAnimatedRegion("gfx/vehicle_clean_screen/",
				"vehicle_clean_screen.xml", new int[1], 10);
		// Frame 5 of this 6-tile region is the tyre drawn on every car layout.
		carsWithoutTyreRegion = getResourceManager()
				.getAnimatedRegion("gfx/vehicle_clean_screen/", "car_without_tyre.xml", new int[1], 6);
	}

	public TiledTextureRegion getCarWithoutTyreRegion()
	{
		return carsWithoutTyreRegion;
	}

	public TiledTextureRegion getVehicleCleanScreenResource()
	{
		return vehicleCleanScreenResource;
	}

	private ResourcesManager getResourceManager()
	{
		return ResourcesManager.getInstance();
	}

	/**
	 * Order matters: actionsOnScene fetches the selection scene that vehicle() reads, and sprites
	 * attached later are drawn above earlier ones. Setting shouldRun last starts the per-frame
	 * logic.
	 */
	public void createScene()
	{
		iniliazeVariable();
		actionsOnScene();
		vehicleCleanBg();
		downImg();
		waterNal();
		cleaner();
		waterBar();
		soupMixtureMachine();
		particlesSystem(2, 50, 50, 0.1f, 0.3f);
		vehicle();
		shouldRun=true;
		activity.admobInterstial();
		activity.admobInterstial();
	}

	/**
	 * Resets both flags so that building the scene again restarts the transition logic.
	 */
	private void iniliazeVariable()
	{
		shouldRun=false;
		runOnce=false;
	}

	private void vehicle()
	{
		selectedVahicle = vehicleWashScene.getSelectedCar();
		// Starts the car at a negative width offset, left of the visible area, so that moveVehicle
		// drives it in.
		selectedVahicle.setPosition(activity.getSize("w", -60), activity.getSize("h", 25.8f));
		carSelected = vehicleSlcScene.getSelectedCarId() - 2;
		// The layout for car id 6 is made shorter by the height size for 10 and moved down by the
		// height size for 8 to fit the scene.
		if (carSelected == 4)
		{
			selectedVahicle.setHeight(selectedVahicle.getHeight() - activity.getSize("h", 10));
			selectedVahicle.setY(selectedVahicle.getY() + activity.getSize("h", 8));
		}

		// Reparenting is posted to the engine's update thread so the entity tree is not changed in
		// the middle of a frame; the position set above travels with the sprite.
		activity.runOnUpdateThread(new Runnable()
		{

			@Override
			public void run()
			{
				activity.getVehicleWashScene().detachChild(selectedVahicle);
				attachChild(selectedVahicle);
			}
		});

		moveVehicle();
		tyre();
	}

	/**
	 * Tyre offsets are relative to the car sprite because the tyres are its children; each layout
	 * from 0 to 4 has its own position and size.
	 */
	private void tyre()
	{
			if (carSelected == 0)
			{
				leftTyre = activity.getAnimatedSprite(9, 21.5f, 10, 17, carsWithoutTyreRegion);
				selectedVahicle.attachChild(leftTyre);
				leftTyre.animate(new long[] { 1 }, new int[] { 5 });

				rightTyre = activity.getAnimatedSprite(45, 21.5f, 10, 17, carsWithoutTyreRegion);
				selectedVahicle.attachChild(rightTyre);
				rightTyre.animate(new long[] { 1 }, new int[] { 5 });
			}
			else if (carSelected == 1)
			{
				leftTyre = activity.getAnimatedSprite(7.5f, 23, 10, 17, carsWithoutTyreRegion);
				selectedVahicle.attachChild(leftTyre);
				leftTyre.animate(new long[] { 1 }, new int[] { 5 });

				rightTyre = activity.getAnimatedSprite(44.5f, 23, 10, 17, carsWithoutTyreRegion);
				selectedVahicle.attachChild(rightTyre);
				rightTyre.animate(new long[] { 1 }, new int[] { 5 });
			}
			else if (carSelected == 2)
			{
				leftTyre = activity.getAnimatedSprite(6.5f, 21.7f, 11, 19, carsWithoutTyreRegion);
				selectedVahicle.attachChild(leftTyre);
				leftTyre.animate(new long[] { 1 }, new int[] { 5 });

				rightTyre = activity.getAnimatedSprite(42.5f, 21.7f, 11, 19, carsWithoutTyreRegion);
				selectedVahicle.attachChild(rightTyre);
				rightTyre.animate(new long[] { 1 }, new int[] { 5 });
			}

			else if (carSelected == 3)
			{
				leftTyre = activity.getAnimatedSprite(3, 24, 12, 20, carsWithoutTyreRegion);
				selectedVahicle.attachChild(leftTyre);
				leftTyre.animate(new long[] { 1 }, new int[] { 5 });

				rightTyre = activity.getAnimatedSprite(42, 24, 12, 20, carsWithoutTyreRegion);
				selectedVahicle.attachChild(rightTyre);
				rightTyre.animate(new long[] { 1 }, new int[] { 5 });
			}

			else if (carSelected == 4)
			{
				leftTyre = activity.getAnimatedSprite(6, 11, 12, 20, carsWithoutTyreRegion);
				selectedVahicle.attachChild(leftTyre);
				leftTyre.animate(new long[] { 1 }, new int[] { 5 });

				rightTyre = activity.getAnimatedSprite(40, 11, 12, 20, carsWithoutTyreRegion);
				selectedVahicle.attachChild(rightTyre);
				rightTyre.animate(new long[] { 1 }, new int[] { 5 });
			}
		// Each tyre turns a full 360 degrees every 3 seconds, repeating for as long as the car is
		// shown.
		leftTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3, 0, 360)));
		rightTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3, 0, 360)));
	}

	private void moveVehicle()
	{
		// Moves the car over 20 seconds from its start to the width size for 150; onManagedUpdate
		// switches scenes once it passes the width size for 100, before the move ends.
		selectedVahicle.registerEntityModifier(new MoveXModifier(20, selectedVahicle.getX(), activity.getSize("w", 150)));
	}

	private void actionsOnScene()
	{
		this.reset();
		this.setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		vehicleSlcScene = VehicleSlcScene.getVehicleSlcSceneInstance();
	}

	/**
	 * Both machine sprites sit on the HUD, above the scene. The small part spins once per second,
	 * and moveParticularSprite keeps it at a fixed offset from the body.
	 */
	private void soupMixtureMachine()
	{
		machineSofa = activity.getAnimatedSprite(64, 38, 15, 14, vehicleCleanScreenResource);
		activity.getHud().attachChild(machineSofa);
		machineSofa.animate(new long[] { 1 }, new int[] { 3 });
		machineSofa.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, 360)));

		soupMixtureMachine = activity.getAnimatedSprite(50, 40, 25, 110, vehicleCleanScreenResource);
		activity.getHud().attachChild(soupMixtureMachine);
		// The body already has a parent, so performActionsOnSprite only tags it and sets the
		// handler; it is not attached to the scene a second time.
		performActionsOnSprite(soupMixtureMachine, "soupMixtureMachine");
		registerTouchArea(soupMixtureMachine);
		soupMixtureMachine.animate(new long[] { 1 }, new int[] { 9 });
	}

	/**
	 * Called with a 2-second duration, rate 50, up to 50 particles, and a scale growing from 0.1
	 * to 0.3.
	 */
	private void particlesSystem(float durationEmi, float rate, int maxParticles, float initialScaleParti, float endParti)
	{
		particleSystem = activity.particleSystem(durationEmi, rate, maxParticles, initialScaleParti, endParti,
				activity.getParticleRegion(), activity.getSize("w", -10), activity.getSize("h", 10));
		activity.getHud().attachChild(particleSystem);

		// Places the emitter at a width size of 20.5, close to the tap sprite at width 20.
		activity.setParticlePos(activity.getSize("w", 20.5f), activity.getSize("h", 12f));
	}

	/**
	 * The name stored here is the string later passed to identifyClickButton and
	 * moveParticularSprite, so it must match the names those methods compare against.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguesh)
	{
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			this.attachChild(sprite);
	}

	private void cleaner()
	{
		cleaner = activity.getAnimatedSprite(70, 3, 10, 72, vehicleCleanScreenResource);
		activity.getHud().attachChild(cleaner);
		performActionsOnSprite(cleaner, "cleaner");
		registerTouchArea(cleaner);
		// Cycles frames 5 to 8, 50 ms each, so the cleaner stays animated while it is dragged.
		cleaner.animate(new long[] { 50, 50, 50, 50 }, new int[] { 5, 6, 7, 8 });
	}

	private void waterNal()
	{
		waterNal = activity.getAnimatedSprite(20, -1, 5, 15, vehicleCleanScreenResource);
		this.attachChild(waterNal);
		waterNal.animate(new long[] { 1 }, new int[] { 4 });
	}

	private void waterBar()
	{
		lowerWaterBar = activity.getAnimatedSprite(2.5f, 71, 95, 10, vehicleCleanScreenResource);
		this.attachChild(lowerWaterBar);
		lowerWaterBar.animate(new long[] { 1 }, new int[] { 2 });

		upperWaterBar = activity.getAnimatedSprite(5, -2, 90, 10, vehicleCleanScreenResource);
		this.attachChild(upperWaterBar);
		upperWaterBar.animate(new long[] { 1 }, new int[] { 2 });
		// A Y scale of -1 mirrors the same frame 2 vertically, so the top bar faces the lower one.
		upperWaterBar.setScaleY(-1);
	}

	private void downImg()
	{
		downImg = activity.getAnimatedSprite(0, 60, 100, 40, vehicleCleanScreenResource);
		this.attachChild(downImg);
		downImg.animate(new long[] { 1 }, new int[] { 1 });
	}

	private void vehicleCleanBg()
	{
		GameAnimatedSprite vehicleCleanBg = activity.getAnimatedSprite(0, 0, 100, 100, vehicleCleanScreenResource);
		attachChild(vehicleCleanBg);
		vehicleCleanBg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private SceneManager getSceneManager()
	{
		return SceneManager.getInstance();
	}

	/**
	 * HUD children outlive a scene change, so these sprites are removed here on the update thread
	 * before the next scene takes over.
	 */
	private void clearHudComplete()
	{
		activity.runOnUpdateThread(new Runnable()
		{

			@Override
			public void run()
			{
				activity.getHud().detachChild(particleSystem);

				activity.getHud().detachChild(cleaner);
				activity.getHud().unregisterTouchArea(cleaner);

				activity.getHud().detachChild(soupMixtureMachine);
				activity.getHud().unregisterTouchArea(soupMixtureMachine);

				activity.getHud().detachChild(machineSofa);
				activity.getHud().unregisterTouchArea(machineSofa);

				activity.getHud().detachChild(nextButton);
				activity.getHud().unregisterTouchArea(nextButton);
			}
		});
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject)
	{
		// The click sound plays unless the stored soundInfo preference equals 1; seekTo(0)
		// restarts it if it is already playing.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
		{
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}

		if(currentObject.equals("nextButton"))
		{
			clearHudComplete();
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getVehicleWashAndDryScene().createScene();
			getSceneManager().setScene(activity.getVehicleWashAndDryScene());
		}
	}

	@Override
	public void stopDesireFunction(String currentObject)
	{
	}
	
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite, String currentObject)
	{
	
	}
	
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String currentObject)
	{
		// The cleaner moves only horizontally, centred under the finger. Below the width size for
		// 1 it is reset to 1.5, and above 76 to 75.5.
		if (currentObject.equals("cleaner"))
		{
			for (int i = 0; i < vehicleWashScene.getSoapMixture().length; i++)
			{
				// Checking for alpha 0 means only blobs that have not started fading in get a new
				// AlphaModifier, which turns them from invisible to opaque over one second.
				if (vehicleWashScene.getSoapMixture()[i].getAlpha() == 0)
				{
					if (sprite.collidesWith(vehicleWashScene.getSoapMixture()[i]))
					{
						vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0, 1));
					}
				}
			}
			
			sprite.setX(event.getX() - sprite.getWidth() / 2);
			if (sprite.getX() < activity.getSize("w", 1))
			{
				sprite.setX(activity.getSize("w", 1.5f));
			}
			else if (sprite.getX() > activity.getSize("w", 76))
			{
				sprite.setX(activity.getSize("w", 75.5f));
			}
		}
		else if (currentObject.equals("soupMixtureMachine"))
		{
			// The body is offset up and left from the touch point; the blob check below still uses
			// the spinning part's previous position, because that part moves only afterwards.
			sprite.setPosition(event.getX() - activity.getSize("w", 25), event.getY() - activity.getSize("h", 15));
			for (int i = 0; i < vehicleWashScene.getSoapMixture().length; i++)
			{
				if (vehicleWashScene.getSoapMixture()[i].getAlpha() == 0)
				{
					if (machineSofa.collidesWith(vehicleWashScene.getSoapMixture()[i]))
					{
						vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0, 1));
					}
				}
			}
			machineSofa.setPosition(sprite.getX() + activity.getSize("w", 14), sprite.getY() - activity.getSize("h", 2));

			// Limits only the top edge: a Y below the height size for 10 is set to 11, and the
			// spinning part is moved again to keep its offset.
			if (sprite.getY() < activity.getSize("h", 10))
			{
				sprite.setY(activity.getSize("h", 11));
				machineSofa.setPosition(sprite.getX() + activity.getSize("w", 14), sprite.getY()
						- activity.getSize("h", 2));
			}
		}

	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if (shouldRun)
		{
			// Repeats the drag-time blob checks every frame, so blobs are also revealed when the
			// car moves under a tool that is standing still.
			for (int i = 0; i < vehicleWashScene.getSoapMixture().length; i++)
			{
				if (vehicleWashScene.getSoapMixture()[i].getAlpha() == 0)
				{
					if (cleaner.collidesWith(vehicleWashScene.getSoapMixture()[i]))
					{
						vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0, 1));
					}
				}
			}
			for (int i = 0; i < vehicleWashScene.getSoapMixture().length; i++)
			{
				if (vehicleWashScene.getSoapMixture()[i].getAlpha() == 0)
				{
					if (machineSofa.collidesWith(vehicleWashScene.getSoapMixture()[i]))
					{
						vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0, 1));
					}
				}
			}
			// Uses the same transition as the next button: clear the HUD, clear the current scene,
			// build the wash-and-dry scene and then show it.
			if (selectedVahicle.getX() > activity.getSize("w", 100) && !runOnce)
			{
				runOnce = true;
				clearHudComplete();
				getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
				activity.getVehicleWashAndDryScene().createScene();
				getSceneManager().setScene(activity.getVehicleWashAndDryScene());
			}
		}
	}
}
