/* Stand-in for AndEngine's MoveXModifier: moves X from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(float pDuration, float pFromValue, float pToValue) {
		super(pDuration, pFromValue, pToValue, null);
	}

	public MoveXModifier(float pDuration, float pFromValue, float pToValue, IEaseFunction pEaseFunction) {
		super(pDuration, pFromValue, pToValue, pEaseFunction);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setX(pValue);
	}
}
