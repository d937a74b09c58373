/* Stand-in for AndEngine's SimpleBaseGameActivity. It has no render surface: on create it makes
 * the engine from the game's options, then the resources and the scene; the engine runs while
 * the activity is resumed. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final MusicManager mMusicManager = new MusicManager();
	private Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Unlike AndEngine, which waits for its render surface, this stub makes the resources and
		// the scene at once in onCreate.
		mEngine = new Engine(onCreateEngineOptions());
		try {
			onCreateResources();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	public Engine getEngine() {
		return mEngine;
	}

	/**
	 * Unlike AndEngine, which takes these managers from the engine, this stub keeps its own on the
	 * activity.
	 */
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public void toastOnUIThread(final CharSequence pText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SimpleBaseGameActivity.this, pText, Toast.LENGTH_LONG).show();
			}
		});
	}
}
