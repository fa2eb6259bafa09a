package com.brivira.hm.crazyball.Data.GameUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    /**
     * Starts the result's resolution when it has one and returns true. Otherwise shows the error
     * dialog for its code, or the given message, and returns false.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
                                                   int requestCode, int errorMessageId) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution is gone: try to connect again.
                client.connect();
                return false;
            }
        }
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, result.getErrorCode(), requestCode);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).setMessage(errorMessageId).setNeutralButton(android.R.string.ok, null).create();
        }
        dialog.show();
        return false;
    }
}
