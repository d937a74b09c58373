/* Stand-in for AndEngine's RatioResolutionPolicy: keeps the game's aspect ratio; with no
 * surface there is nothing to fit. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
