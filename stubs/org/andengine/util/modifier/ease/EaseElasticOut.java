/* Stand-in for AndEngine's EaseElasticOut: overshoots the end and settles on it. */
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float percentage = pSecondsElapsed / pDuration;
		if (percentage <= 0 || percentage >= 1) {
			return Math.max(0, Math.min(1, percentage));
		}
		return (float) (Math.pow(2, -10 * percentage) * Math.sin((percentage - 0.075) * 2 * Math.PI / 0.3) + 1);
	}
}
