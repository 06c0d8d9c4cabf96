// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (no registry
// serves it). Only what the app calls: new Builder(Context).addApi(Api).build(), connect, disconnect.
// There is no service to reach: connect and disconnect do nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private GoogleApiClient() {
	}

	public void connect() {
	}

	public void disconnect() {
	}

	public static final class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
