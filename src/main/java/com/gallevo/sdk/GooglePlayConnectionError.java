package com.gallevo.sdk;

import com.google.android.gms.common.ConnectionResult;

/**
 * The location settings could not be checked because Google Play services did not connect.
 */
public class GooglePlayConnectionError extends GallevoSettingError {
    public final ConnectionResult connectionResult;

    public GooglePlayConnectionError(ConnectionResult connectionResult) {
        super(GallevoIssueType.GOOGLE_PLAY_CONNECTION_ERROR);
        this.connectionResult = connectionResult;
    }
}
