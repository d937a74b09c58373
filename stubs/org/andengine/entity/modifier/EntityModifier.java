/* Stand-in for AndEngine's EntityModifier: runs for a duration and tells its listener when it
 * starts and finishes. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	/**
	 * This stub holds one listener, fixed at construction; AndEngine keeps a list of listeners
	 * that addModifierListener adds to.
	 */
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onModifierUpdate(mSecondsElapsed, mDuration, pItem);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected void onModifierUpdate(float pSecondsElapsed, float pDuration, IEntity pItem) {
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = mFinished = false;
	}
}
