// Stand-in for Google Play services' com.google.android.gms.appindexing.Action (no registry serves it).
// Only what StudentDriveLog calls: TYPE_VIEW, STATUS_TYPE_COMPLETED and
// new Action.Builder(type).setObject(Thing).setActionStatus(String).build(). Nothing is indexed, so
// nothing it is given is kept.
package com.google.android.gms.appindexing;

public class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";
	public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

	private Action() {
	}

	public static final class Builder {
		public Builder(String type) {
		}

		public Builder setObject(Thing object) {
			return this;
		}

		public Builder setActionStatus(String status) {
			return this;
		}

		public Action build() {
			return new Action();
		}
	}
}
