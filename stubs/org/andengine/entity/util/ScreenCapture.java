/* Stand-in for AndEngine's ScreenCapture. With no renderer there are no pixels to read: on its
 * next update it writes a blank PNG of the asked size to the asked path and calls back. */
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int mCaptureWidth, mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(int pCaptureWidth, int pCaptureHeight, String pFilePath,
			IScreenCaptureCallback pScreenCaptureCallback) {
		mCaptureWidth = pCaptureWidth;
		mCaptureHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mCallback = pScreenCaptureCallback;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mCallback == null) {
			return;
		}
		IScreenCaptureCallback callback = mCallback;
		mCallback = null;
		Bitmap bitmap = Bitmap.createBitmap(mCaptureWidth, mCaptureHeight, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(mFilePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			callback.onScreenCaptureFailed(mFilePath, e);
			return;
		}
		callback.onScreenCaptured(mFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
