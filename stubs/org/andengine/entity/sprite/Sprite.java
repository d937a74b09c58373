/* Stand-in for AndEngine's Sprite: a sized entity with a texture region; touch hit tests and
 * collisions use its bounds in scene coordinates. Nothing is drawn. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Nothing is drawn in this stub, and the region serves only for its size, whereas
		// AndEngine's Sprite renders the region with the buffer manager.
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX < bounds[2] && pY >= bounds[1] && pY < bounds[3];
	}

	public boolean collidesWith(Sprite pOtherShape) {
		float[] a = getSceneBounds();
		float[] b = pOtherShape.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
