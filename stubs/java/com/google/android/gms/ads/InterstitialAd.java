// Stand-in for Google Play services' com.google.android.gms.ads.InterstitialAd (no registry serves it).
// Only what the app calls: isLoaded and show. No ad is ever loaded, so nothing is shown.
package com.google.android.gms.ads;

public class InterstitialAd {

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// Nothing to show.
	}
}
