/* Stand-in for AndEngine's BitmapTextureAtlas: with no GPU, there is nothing to
 * allocate or upload. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas implements ITexture {
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
	}

	@Override
	public void load() {
	}
}
