// Stand-in for Google Play services' com.google.android.gms.appindexing.Action (no registry serves it).
// Only what StudentDriveLog calls: TYPE_VIEW, STATUS_TYPE_COMPLETED and
// new Action.Builder(type).setObject(Thing).setActionStatus(String).build().
package com.google.android.gms.appindexing;

public class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";
	public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

	private final String type;
	private final Thing object;
	private final String status;

	private Action(String type, Thing object, String status) {
		this.type = type;
		this.object = object;
		this.status = status;
	}

	public static final class Builder {
		private final String type;
		private Thing object;
		private String status;

		public Builder(String type) {
			this.type = type;
		}

		public Builder setObject(Thing object) {
			this.object = object;
			return this;
		}

		public Builder setActionStatus(String status) {
			this.status = status;
			return this;
		}

		public Action build() {
			return new Action(type, object, status);
		}
	}
}
