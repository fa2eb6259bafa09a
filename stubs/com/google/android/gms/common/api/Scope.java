// Stand-in for Google Play services (not served here): an access scope that a client asks for.
package com.google.android.gms.common.api;

public final class Scope {
}
