// Stand-in for Google Play services' com.google.android.gms.common.api.Api (no registry serves it).
// Only the type of AppIndex.API that GoogleApiClient.Builder.addApi takes.
package com.google.android.gms.common.api;

public final class Api {
}
