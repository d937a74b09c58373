/* Stand-in for the ads SDK's InterstitialAd: no ad network; an ad loads at once, and each one
 * shown is counted. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private static int sShownCount;
	private boolean mLoaded;

	public InterstitialAd(Context pContext) {
	}

	public static int getShownCount() {
		return sShownCount;
	}

	/* There is no ad network to ask for this unit's ads. */
	public void setAdUnitId(String pAdUnitId) {
	}

	public void loadAd(AdRequest pAdRequest) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			sShownCount++;
		}
	}
}
