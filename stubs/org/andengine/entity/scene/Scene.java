/* Stand-in for AndEngine's Scene: touch areas with the engine's traversal and binding rules, and
 * a background that is updated with the scene. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();
	private boolean mFrontToBack, mBindOnActionDown, mBindOnActionMove;
	private IBackground mBackground;

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public List<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindOnActionMove = pEnabled;
	}

	/* Binds the scene's own touch listener, which no caller sets: nothing to bind here. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	public IBackground getBackground() {
		return mBackground;
	}

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mBackground != null) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	/* A touch goes to the area bound to its pointer, else to the first area that contains it and
	 * takes it, front to back (last registered first) or back to front. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		int pointer = pSceneTouchEvent.getPointerID();
		ITouchArea bound = mBoundTouchAreas.get(pointer);
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			mBoundTouchAreas.remove(pointer);
		}
		if (bound != null) {
			return bound.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			ITouchArea area = mTouchAreas.get(mFrontToBack ? count - 1 - i : i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& area.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if ((mBindOnActionDown && pSceneTouchEvent.isActionDown())
						|| (mBindOnActionMove && pSceneTouchEvent.isActionMove())) {
					mBoundTouchAreas.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}
}
