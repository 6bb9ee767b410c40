/*
 * Collects small facts about the device and app from Android system services and Build fields: the
 * app version, the current locale and its language, a one-line device description and the
 * power-save state. getDeviceDescription and getLanguage both depend on getLocale. Because of
 * that, a null Context gives an empty locale in the description and a null language, rather than
 * an exception.
 */
package us.cylevik.client.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.PowerManager;

import java.util.Locale;

public class DeviceInfo {
    private static IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    /**
     * Returns an empty string for a null context and when the package is not found. Otherwise it
     * returns the versionName from the package info fetched with no extra flags.
     */
    public static String getAppVersion(Context context) {
        String ret = "";
        if (context == null) {
            return ret;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ret = pi.versionName;
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Takes the first entry of the configuration's locale list, which is the top user preference.
     * It returns null at the first missing piece: context, resources, configuration or an empty
     * list.
     */
    public static Locale getLocale(Context context) {
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        Configuration conf = res.getConfiguration();
        if (conf == null) {
            return null;
        }
        LocaleList locales = conf.getLocales();
        if (locales.isEmpty()) {
            return null;
        }
        return locales.get(0);
    }

    public static String getDeviceDescription(Context context) {
        String brand = Build.MANUFACTURER;
        // Capitalises only the first letter, so "samsung" becomes "Samsung". A brand of one
        // character, or a null brand, is left as it is.
        if (brand != null && brand.length() > 1) {
            brand = brand.substring(0, 1).toUpperCase(Locale.US) + brand.substring(1);
        }
        String locale = "";
        Locale currentLocale = getLocale(context);
        if (currentLocale != null) {
            locale = String.format(Locale.US, "%s", currentLocale.getLanguage());
        }

        // Produces text such as "Samsung SM-G950F - OS 9 - SDK 28 - Locale en". The Locale part
        // stays empty when no locale is found.
        String ret = String.format(Locale.US, "%s %s - OS %s - SDK %d - Locale %s",
                brand, Build.MODEL, Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT, locale);

        return ret;
    }

    /**
     * Returns only the language code of the first locale, or null when getLocale finds none.
     */
    public static String getLanguage(Context context) {
        Locale currentLocale = getLocale(context);
        if (currentLocale == null) {
            return null;
        }
        return currentLocale.getLanguage();
    }

    /**
     * Returns false for a null context. Otherwise it reports the system's current battery saver
     * state.
     */
    public static boolean isPowerSaveEnabled(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isPowerSaveMode();
    }
}
