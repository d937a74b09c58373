/* Stand-in for AndEngine's AnimatedSprite: the tile shown and its animation over time are real. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * This stub extends Sprite directly and holds the tile index itself, while in AndEngine the tile
 * index belongs to TiledSprite, which AnimatedSprite extends.
 */
public class AnimatedSprite extends Sprite {
	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationMillis;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= mTiledTextureRegion.getTileCount()) {
			throw new IndexOutOfBoundsException("No tile " + pCurrentTileIndex);
		}
		mCurrentTileIndex = pCurrentTileIndex;
	}

	/* Shows each frame for its duration in milliseconds, looping. */
	public void animate(long[] pFrameDurations, int[] pFrames) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mAnimationMillis = 0;
		setCurrentTileIndex(pFrames[0]);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mFrames != null && mFrames.length > 1) {
			long total = 0;
			for (long duration : mFrameDurations) {
				total += duration;
			}
			mAnimationMillis = (mAnimationMillis + (long) (pSecondsElapsed * 1000)) % total;
			long time = mAnimationMillis;
			int frame = 0;
			while (time >= mFrameDurations[frame]) {
				time -= mFrameDurations[frame++];
			}
			setCurrentTileIndex(mFrames[frame]);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
