/* Stand-in for AndEngine's MusicFactory: checks that the sound asset is there and makes its Music. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
