// Stand-in for Google Play services' com.google.android.gms.ads.AdRequest (no registry serves it).
// Only new AdRequest.Builder().build(), as the app calls it; the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
