/* Stand-in for the TexturePacker extension's TexturePack: a texture and its region library. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

public class TexturePack {
	private final ITexture mTexture;
	private final TexturePackTextureRegionLibrary mTextureRegionLibrary;

	TexturePack(ITexture pTexture, TexturePackTextureRegionLibrary pTextureRegionLibrary) {
		mTexture = pTexture;
		mTextureRegionLibrary = pTextureRegionLibrary;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public void loadTexture() {
		// The atlas's load is empty in this stub, so nothing is uploaded, unlike AndEngine, where
		// loading sends the texture to the GPU.
		mTexture.load();
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mTextureRegionLibrary;
	}
}
