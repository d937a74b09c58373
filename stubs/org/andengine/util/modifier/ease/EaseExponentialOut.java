/* Stand-in for AndEngine's EaseExponentialOut: fast at first, slowing to the end. */
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float percentage = pSecondsElapsed / pDuration;
		return percentage >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * percentage));
	}
}
