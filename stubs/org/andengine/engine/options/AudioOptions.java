/* Stand-in for AndEngine's AudioOptions: no sound is played, so there is nothing to enable. */
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		return this;
	}
}
