/*
 * Holds a Google API client reference and a public connection flag, initially false.
 */
package com.brivira.hm.crazyball.Data.Utils;

import com.google.android.gms.common.api.GoogleApiClient;

public class CommunicationManager {
    private GoogleApiClient mGoogleApiClient;
    public boolean isConnect = false;

    public void connect() {
    }
}
