// Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndex (no registry serves it).
// Only AppIndex.API and AppIndex.AppIndexApi.start/end(GoogleApiClient, Action), as StudentDriveLog calls
// them. Nothing is indexed: start and end do nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
	public static final Api API = new Api();
	public static final Indexing AppIndexApi = new Indexing();

	private AppIndex() {
	}

	public static final class Indexing {
		private Indexing() {
		}

		public void start(GoogleApiClient client, Action action) {
		}

		public void end(GoogleApiClient client, Action action) {
		}
	}
}
