/* Stand-in for AndEngine's TiledTextureRegion: its tiles, each a region; its size is the first's. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}
}
