/* Stand-in for AndEngine's TextureRegion: a rectangle of a texture. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final float mWidth, mHeight;

	/**
	 * The texture and position are ignored in this stub, and only the size is kept.
	 */
	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth,
			float pTextureHeight) {
		mWidth = pTextureWidth;
		mHeight = pTextureHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
