package com.gallevo.sdk;

import android.content.Intent;

/**
 * A setting error the user can fix on a system screen, which resolvableIntent opens.
 */
public class GallevoResolvableError extends GallevoSettingError {
    public final Intent resolvableIntent;

    public GallevoResolvableError(GallevoIssueType type, Intent resolvableIntent) {
        super(type);
        this.resolvableIntent = resolvableIntent;
    }
}
