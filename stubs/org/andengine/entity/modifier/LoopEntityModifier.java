/* Stand-in for AndEngine's LoopEntityModifier: repeats its modifier without end. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (used < pSecondsElapsed) {
			used += mEntityModifier.onUpdate(pSecondsElapsed - used, pItem);
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mEntityModifier.reset();
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mEntityModifier.reset();
	}
}
