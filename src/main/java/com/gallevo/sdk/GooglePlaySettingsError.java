package com.gallevo.sdk;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * High-accuracy location is off: Google Play's location settings check did not succeed. The
 * result can be used to ask the user to change the settings.
 */
public class GooglePlaySettingsError extends GallevoSettingError {
    public final LocationSettingsResult googlePlaySettingsResult;

    public GooglePlaySettingsError(LocationSettingsResult googlePlaySettingsResult) {
        super(GallevoIssueType.GOOGLE_PLAY_SETTINGS_ERROR);
        this.googlePlaySettingsResult = googlePlaySettingsResult;
    }
}
