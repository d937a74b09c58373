/*
 * Sets up the AndEngine activity: a fixed-landscape 480 x 320 camera with a HUD, a shared particle
 * texture, background and click music, and an interstitial ad. It then creates all five scenes and
 * loads their resources before it builds and shows the car selection scene. The static instance
 * set in onCreateEngineOptions is how ResourcesManager, SceneManager and the scenes reach the
 * activity, so it must be set before onCreateResources runs. Helpers turn percentages of the
 * camera into pixels for sprites and build particle systems whose emitter is kept, so
 * setParticlePos can move the last one made.
 */
package com.bravevel.car.wash.and.decoration;

import android.content.SharedPreferences;

import com.bravevel.car.wash.and.decoration.manager.ResourcesManager;
import com.bravevel.car.wash.and.decoration.manager.SceneManager;
import com.bravevel.car.wash.and.decoration.scene.VehicleCleanScene;
import com.bravevel.car.wash.and.decoration.scene.VehicleDecorateScene;
import com.bravevel.car.wash.and.decoration.scene.VehicleSlcScene;
import com.bravevel.car.wash.and.decoration.scene.VehicleWashAndDryScene;
import com.bravevel.car.wash.and.decoration.scene.VehicleWashScene;
import com.bravevel.car.wash.and.decoration.spritetouch.GameAnimatedSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The activity that starts the game: camera, HUD, shared resources, and the scenes from car
 * selection to decoration.
 */
public class Game extends SimpleBaseGameActivity {

	/* Camera size, which the decorate background atlas fits */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;

	/**
	 * Set in onCreateEngineOptions and null before it; each new activity replaces it.
	 */
	private static Game instance;

	private Camera camera;
	private HUD hud;
	private ITextureRegion particleRegion;
	/**
	 * Emitter of the latest particleSystem call only; it is null until that first call, so
	 * setParticlePos must come after one.
	 */
	private PointParticleEmitter particleEmitter;

	/* [0] background music, [1] click sound */
	private Music[] music;
	private InterstitialAd interstitialAd;

	private VehicleSlcScene vehicleSlcScene;
	private VehicleWashScene vehicleWashScene;
	private VehicleCleanScene vehicleCleanScene;
	private VehicleWashAndDryScene vehicleWashAndDryScene;
	private VehicleDecorateScene vehicleDecorateScene;

	public static Game getGameInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set first because AndEngine calls onCreateEngineOptions before onCreateResources, where
		// ResourcesManager and the scenes read it.
		instance = this;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		hud = new HUD();
		// The HUD belongs to the camera, not to a scene, so sprites put on it stay drawn over
		// every scene set later.
		camera.setHUD(hud);
		// The ratio policy keeps the 3:2 camera shape and scales it to fit the screen.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Without this the music manager that onCreateResources passes to MusicFactory is not
		// available.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() throws IOException {
		// A 32 x 32 atlas cut into 1 x 1 tiles, so the whole image is one tile.
		particleRegion = ResourcesManager.getInstance().getTiledRegion(32, 32, "gfx/particle.png", 1, 1);
		// Both sounds load from assets; an IOException here ends resource creation.
		music = new Music[] { MusicFactory.createMusicFromAsset(getMusicManager(), this, "mfx/background.wav"),
				MusicFactory.createMusicFromAsset(getMusicManager(), this, "mfx/click.wav") };
		// Loading starts now so an ad may be ready by the first admobInterstial call.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// Each scene borrows the resources of those before it in this order.
		vehicleSlcScene = new VehicleSlcScene();
		vehicleWashScene = new VehicleWashScene();
		vehicleCleanScene = new VehicleCleanScene();
		vehicleWashAndDryScene = new VehicleWashAndDryScene();
		vehicleDecorateScene = new VehicleDecorateScene();
		// createResource is what records a scene's static instance (as the selection and wash
		// scenes show), so every constructor runs before any createResource and the calls keep
		// this order.
		vehicleSlcScene.createResource();
		vehicleWashScene.createResource();
		vehicleCleanScene.createResource();
		vehicleWashAndDryScene.createResource();
		vehicleDecorateScene.createResource();
	}

	@Override
	protected Scene onCreateScene() {
		// Only the selection scene is built here; each later scene is built when the one before
		// hands on.
		vehicleSlcScene.createScene();
		SceneManager.getInstance().setScene(vehicleSlcScene);
		return vehicleSlcScene;
	}

	/* percent of the camera's width ("w") or height ("h") in pixels */
	public float getSize(String side, float percent) {
		// Any side other than "w" means height. For example, getSize("w", 20) = 480 * 20 / 100 =
		// 96 and getSize("h", 25.8) = 82.56.
		return (side.equals("w") ? CAMERA_WIDTH : CAMERA_HEIGHT) * percent / 100;
	}

	/* A sprite placed and sized in percent of the camera */
	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height,
			ITiledTextureRegion region) {
		// A 60 x 40 percent sprite comes out as 288 x 128 pixels.
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width),
				getSize("h", height), region, getVertexBufferObjectManager());
	}

	public HUD getHud() {
		return hud;
	}

	/* Emits from x, y at the rate, up to max particles, each scaled from startScale to endScale
	 * over the duration and expiring after it. */
	public BatchedSpriteParticleSystem particleSystem(float duration, float rate, int max, float startScale,
			float endScale, ITextureRegion region, float x, float y) {
		particleEmitter = new PointParticleEmitter(x, y);
		// The rate is passed as both minimum and maximum, so emission is steady, and max caps the
		// particles alive at once.
		BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(particleEmitter, rate, rate,
				max, region, getVertexBufferObjectManager());
		// Expiry and scaling share the duration, so each particle reaches endScale just as it
		// expires.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(duration));
		particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, duration, startScale,
				endScale));
		return particleSystem;
	}

	public ITextureRegion getParticleRegion() {
		return particleRegion;
	}

	/* Moves the emitter of the last particle system made */
	public void setParticlePos(float x, float y) {
		particleEmitter.setCenter(x, y);
	}

	public SharedPreferences getSharedPreferences() {
		// A private file named after the package; the scenes read "soundInfo" from it, where 1
		// mutes the click.
		return getSharedPreferences(getPackageName(), MODE_PRIVATE);
	}

	public Music[] getMusic() {
		return music;
	}

	/* Shows the loaded interstitial and loads the next */
	public void admobInterstial() {
		// Show and load run on the UI thread, as the ads library requires, because callers are
		// scene touch handlers.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				// A new load is requested whether or not an ad was shown.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public VehicleWashScene getVehicleWashScene() {
		return vehicleWashScene;
	}

	public VehicleWashAndDryScene getVehicleWashAndDryScene() {
		return vehicleWashAndDryScene;
	}
}
