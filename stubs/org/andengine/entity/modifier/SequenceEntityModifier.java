/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrent;

	/**
	 * An empty list is accepted here and the sequence is finished at once; AndEngine throws
	 * IllegalArgumentException instead.
	 */
	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (!isFinished()) {
			used += mEntityModifiers[mCurrent].onUpdate(pSecondsElapsed - used, pItem);
			if (!mEntityModifiers[mCurrent].isFinished()) {
				break;
			}
			mCurrent++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mCurrent == mEntityModifiers.length;
	}

	@Override
	public void reset() {
		mCurrent = 0;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
