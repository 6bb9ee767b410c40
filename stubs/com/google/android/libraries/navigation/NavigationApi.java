// Stand-in for the Navigation SDK's NavigationApi (the Navigation SDK is not served). As the SDK does,
// it hands out one navigator per app, but only after the user has accepted the navigation terms (asked
// in a dialog by showTermsAndConditionsDialog) and granted the location permission; otherwise it
// reports TERMS_NOT_ACCEPTED or LOCATION_PERMISSION_MISSING. There is no navigation foreground service.
package com.google.android.libraries.navigation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keeps one static navigator, replaced when the application context differs. Terms acceptance is
 * read from private shared preferences on each request. Every getNavigator result reaches the
 * listener through a post to the main looper, never within the call itself.
 */
public final class NavigationApi {

    @IntDef({ErrorCode.NOT_AUTHORIZED, ErrorCode.TERMS_NOT_ACCEPTED, ErrorCode.NETWORK_ERROR,
            ErrorCode.LOCATION_PERMISSION_MISSING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        int NOT_AUTHORIZED = 1;
        int TERMS_NOT_ACCEPTED = 2;
        int NETWORK_ERROR = 3;
        int LOCATION_PERMISSION_MISSING = 4;
    }

    public interface NavigatorListener {
        void onNavigatorReady(Navigator navigator);

        void onError(@ErrorCode int errorCode);
    }

    public interface OnTermsResponseListener {
        void onTermsResponse(boolean accepted);
    }

    private static final String PREFERENCES = "com.google.android.libraries.navigation.terms";
    private static final String KEY_TERMS_ACCEPTED = "terms_accepted";

    private static LocalNavigator navigator;

    private NavigationApi() {
    }

    public static void getNavigator(Activity activity, NavigatorListener listener) {
        getNavigator(activity.getApplication(), listener);
    }

    public static void getNavigator(Application application, NavigatorListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (!areTermsAccepted(application)) {
            mainHandler.post(() -> listener.onError(ErrorCode.TERMS_NOT_ACCEPTED));
            return;
        }
        if (application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mainHandler.post(() -> listener.onError(ErrorCode.LOCATION_PERMISSION_MISSING));
            return;
        }
        if (navigator == null || !navigator.belongsTo(application)) {
            navigator = new LocalNavigator(application);
        }
        LocalNavigator ready = navigator;
        mainHandler.post(() -> listener.onNavigatorReady(ready));
    }

    static Navigator currentNavigator() {
        return navigator;
    }

    public static boolean areTermsAccepted(Application application) {
        return preferences(application).getBoolean(KEY_TERMS_ACCEPTED, false);
    }

    /** Asks the user to accept the navigation terms; an earlier acceptance answers at once. */
    public static void showTermsAndConditionsDialog(Activity activity, String companyName,
            OnTermsResponseListener listener) {
        if (areTermsAccepted(activity.getApplication())) {
            listener.onTermsResponse(true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(companyName)
                .setMessage("Accept the terms of use of turn-by-turn navigation to navigate in " + companyName + ".")
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> {
                    preferences(activity).edit().putBoolean(KEY_TERMS_ACCEPTED, true).apply();
                    listener.onTermsResponse(true);
                })
                .setNegativeButton("Decline", (dialog, which) -> listener.onTermsResponse(false))
                .show();
    }

    /**
     * Does nothing here; the SDK uses these values for its navigation notification.
     */
    public static void initForegroundServiceManagerMessageAndIntent(Application application, Integer notificationId,
            String defaultMessage, Intent resumeIntent) {
    }

    public static void clearForegroundServiceManager() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
