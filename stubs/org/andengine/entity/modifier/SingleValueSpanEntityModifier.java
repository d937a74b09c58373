/* Stand-in for AndEngine's SingleValueSpanEntityModifier: one value from start to end, eased. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private final float mFromValue, mToValue;
	private final IEaseFunction mEaseFunction;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue,
			IEaseFunction pEaseFunction) {
		// The span modifiers here take no listener; AndEngine's accept one through their
		// constructors.
		super(pDuration, null);
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onModifierUpdate(float pSecondsElapsed, float pDuration, IEntity pItem) {
		float percentage = mEaseFunction == null ? pSecondsElapsed / pDuration
				: mEaseFunction.getPercentage(pSecondsElapsed, pDuration);
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * percentage);
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
