/* Stand-in for AndEngine's Music: no sound is played; whether it plays, where and whether it
 * loops are kept. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;
	private int mPosition;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void seekTo(int pMilliseconds) {
		mPosition = pMilliseconds;
	}

	public int getPosition() {
		return mPosition;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}
}
