// Stand-in for Google Play services' com.google.android.gms.common.api.Api (no registry serves it).
// Only a named token, the type of AppIndex.API that GoogleApiClient.Builder.addApi takes.
package com.google.android.gms.common.api;

public final class Api {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
