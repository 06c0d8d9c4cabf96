// Stand-in for Google Play services' com.google.android.gms.appindexing.Thing (no registry serves it).
// Only new Thing.Builder().setName(String).setUrl(Uri).build(), as StudentDriveLog calls it. Nothing is
// indexed, so nothing it is given is kept.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {
	private Thing() {
	}

	public static final class Builder {
		public Builder setName(String name) {
			return this;
		}

		public Builder setUrl(Uri url) {
			return this;
		}

		public Thing build() {
			return new Thing();
		}
	}
}
