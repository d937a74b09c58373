/* Stand-in for AndEngine's ParallaxBackground: its layers and parallax value; nothing is drawn. */
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

public class ParallaxBackground implements IBackground {
	private final List<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	/**
	 * The color arguments are ignored in this stub; AndEngine's class keeps them as the color the
	 * background is cleared to.
	 */
	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IEntity mEntity;

		public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}
	}
}
