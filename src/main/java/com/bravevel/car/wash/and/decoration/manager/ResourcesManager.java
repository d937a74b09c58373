package com.bravevel.car.wash.and.decoration.manager;

import com.bravevel.car.wash.and.decoration.Game;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Loads the game's textures as tiled regions.
 */
public class ResourcesManager {

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/* Loads the texture pack folder + packXml; firstId[0] is the id of its region that becomes
	 * frame 0, and the frames are that region and the ones after it. */
	public TiledTextureRegion getAnimatedRegion(String folder, String packXml, int[] firstId, int frames) {
		Game activity = Game.getGameInstance();
		try {
			TexturePack texturePack = new TexturePackLoader(activity.getTextureManager(), folder)
					.loadFromAsset(activity.getAssets(), packXml);
			texturePack.loadTexture();
			ITextureRegion[] regions = new ITextureRegion[frames];
			for (int i = 0; i < frames; i++) {
				regions[i] = texturePack.getTexturePackTextureRegionLibrary().get(firstId[0] + i);
			}
			return new TiledTextureRegion(texturePack.getTexture(), regions);
		} catch (TexturePackParseException e) {
			throw new IllegalStateException(e);
		}
	}

	/* Loads one PNG into an atlas of the given size, cut into columns x rows tiles */
	public TiledTextureRegion getTiledRegion(int atlasWidth, int atlasHeight, String path, int columns, int rows) {
		Game activity = Game.getGameInstance();
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), atlasWidth, atlasHeight);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity,
				path, 0, 0, columns, rows);
		atlas.load();
		return region;
	}
}
