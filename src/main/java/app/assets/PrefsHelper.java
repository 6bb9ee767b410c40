/*
 * Reads, writes and removes single string and long values in the store that
 * SessionStore.getPreferences returns; clearPreferences instead empties the default shared
 * preferences from PreferenceManager. Writes use apply, which updates the in-memory values at once
 * and saves them to disk in the background.
 */
package app.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import us.cylevik.client.util.SessionStore;

public class PrefsHelper {

    public static void writeString(String key, String value, Context context) {
        editor(context).putString(key, value).apply();
    }

    public static void clearPreferences(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }

    /**
     * Returns null when the key is absent, whereas readLong returns 0.
     */
    public static String readString(String key, Context context) {
        return SessionStore.getPreferences(context).getString(key, null);
    }

    public static void removePref(String key, Context context) {
        editor(context).remove(key).apply();
    }

    public static void writeLong(String key, long value, Context context) {
        editor(context).putLong(key, value).apply();
    }

    public static long readLong(String key, Context context) {
        return SessionStore.getPreferences(context).getLong(key, 0);
    }

    /**
     * Returns defaultLong, boxed as a Long, when the key is absent.
     */
    public static Long readLongWithDefault(String key, long defaultLong, Context context) {
        return SessionStore.getPreferences(context).getLong(key, defaultLong);
    }

    private static SharedPreferences.Editor editor(Context c) {
        return SessionStore.getPreferences(c).edit();
    }
}
