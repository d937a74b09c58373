/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads the asset's size and cuts
 * it into tiles. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image size is decoded in this stub and no pixels reach the atlas, whereas
		// AndEngine's factory adds the image to the atlas as a texture source.
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		float tileWidth = (float) options.outWidth / pTileColumns;
		float tileHeight = (float) options.outHeight / pTileRows;
		ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pBitmapTextureAtlas, pTextureX + (i % pTileColumns) * tileWidth,
					pTextureY + (i / pTileColumns) * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, tiles);
	}
}
