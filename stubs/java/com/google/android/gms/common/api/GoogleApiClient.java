// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (no registry
// serves it). Only what the app calls: new Builder(Context).addApi(Api).build(), connect, disconnect.
// There is no service to reach: connect and disconnect do nothing.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	private final List<Api> apis;

	private GoogleApiClient(List<Api> apis) {
		this.apis = apis;
	}

	public void connect() {
	}

	public void disconnect() {
	}

	public static final class Builder {
		private final List<Api> apis = new ArrayList<Api>();

		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(apis);
		}
	}
}
