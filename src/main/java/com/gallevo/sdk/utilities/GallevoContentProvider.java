/*
 * Keeps the application context in a static field so SDK code can reach it without passing one in.
 * When Android creates this provider, onCreate stores its context; initialize fills the field only
 * if it is still empty. The data methods are inert: query, getType and insert return null, delete
 * and update return 0.
 */
package com.gallevo.sdk.utilities;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * This class provides the android application context to the SDK
 */

public class GallevoContentProvider extends ContentProvider {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /** Keeps the application context when the provider has not been created to capture it. */
    public static void initialize(Context context) {
        // Does not replace a context already set by onCreate or an earlier call.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public boolean onCreate() {
        // Overwrites any context set earlier by initialize; returning true reports that the
        // provider loaded.
        appContext = getContext();
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] columnNames,
                        final String whereClause, final String[] parameters,
                        final String sortOrder) {
        return null;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(final Uri uri, final String whereClause, final String[] parameters) {
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues,
                      final String whereClause, final String[] parameters) {
        return 0;
    }
}
