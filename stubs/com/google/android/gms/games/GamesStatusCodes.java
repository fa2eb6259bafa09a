// Stand-in for Play Games services (not served here): status codes.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_NETWORK_ERROR_NO_DATA = 4;
}
