/* Stand-in for AndEngine's Particle: an entity with its age and the age it expires at. */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {
	private final T mEntity;
	private float mLifeTime, mExpireTime = -1;

	Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	/* Ages the particle and says whether it is still alive. */
	boolean onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		return mExpireTime < 0 || mLifeTime < mExpireTime;
	}
}
