/* Stand-in for AndEngine's DelayModifier: only waits, then tells its listener. */
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	public DelayModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
	}
}
