/* Stand-in for AndEngine's RotationModifier: moves the rotation in degrees from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(float pDuration, float pFromValue, float pToValue) {
		super(pDuration, pFromValue, pToValue, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setRotation(pValue);
	}
}
