/*
 * Stores the current Session as JSON under the key "session" in a shared-preferences file
 * encrypted with androidx EncryptedSharedPreferences. It also offers Base64 helpers.
 * getPreferences builds the store once and caches it in a static field. getSession, saveSession
 * and hasSession all go through that cached store, so they do nothing, or return null, while it
 * cannot be opened.
 */
package us.cylevik.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import us.cylevik.client.data.Session;
import us.cylevik.client.gson.GsonHelper;

public class SessionStore {
    /**
     * One Gson instance from GsonHelper is shared by every session read and write.
     */
    private static Gson gson = GsonHelper.getGson();
    /**
     * Lazily set by getPreferences. It stays null while opening fails, so a later call tries
     * again.
     */
    private static SharedPreferences preferences;

    /**
     * Decodes text written without padding or line breaks, matching base64Encode. The decoded
     * bytes are read as UTF-8.
     */
    public static String base64Decode(String base64text) {
        if (base64text == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64text, Base64.NO_PADDING | Base64.NO_WRAP);
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * If UTF-8 were unavailable, the input would be returned unencoded rather than null.
     */
    public static String base64Encode(String text) {
        if (text == null) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static SharedPreferences createSecurePreferences(Context context) {
        SharedPreferences securePreferences = openEncryptedPreferences(context);
        if (securePreferences == null) {
            // The encrypted store could not be opened: wipe it, drop the key entry and try once more
            try {
                // The default shared preferences file is named packageName + "_preferences", the
                // same name getPreferencesName gives the encrypted store. Clearing it wipes the
                // encrypted file's contents.
                clearPreferences(context);
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // getOrCreate returns the alias of the master key, and creates the key first if it
                // is absent. The entry under that alias is then removed, so the next open creates
                // a new key.
                keyStore.deleteEntry(MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC));
                securePreferences = openEncryptedPreferences(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return securePreferences;
    }

    private static SharedPreferences openEncryptedPreferences(Context baseContext) {
        if (baseContext == null) {
            return null;
        }

        // The store is built from the application context, not from the passed one.
        Context context = baseContext.getApplicationContext();
        SharedPreferences securePreferences = null;
        try {
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            // Keys are encrypted with AES256-SIV and values with AES256-GCM, both under the master
            // key alias.
            securePreferences = EncryptedSharedPreferences.create(
                    getPreferencesName(context),
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
            // A logging failure is swallowed, so the method still returns null instead of
            // throwing.
            try {
                TaggedLogger.logThrowable(e);
            } catch (Exception ignored) {}
        }
        return securePreferences;
    }

    /**
     * Synchronized, so concurrent first calls create the encrypted store only once.
     */
    public static synchronized SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = createSecurePreferences(context);
        }
        return preferences;
    }

    public static Session getSession(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences securePreferences = getPreferences(context);
        if (securePreferences == null) {
            return null;
        }
        // Returns null when no session has been saved. Otherwise the stored JSON is parsed back
        // into a Session.
        String sessionData = securePreferences.getString("session", null);
        Session ret = null;
        if (sessionData != null) {
            ret = gson.fromJson(sessionData, Session.class);
        }
        return ret;
    }

    public static void saveSession(Session session, Context context) {
        // Saving quietly does nothing when the encrypted store cannot be opened.
        if (getPreferences(context) == null) {
            return;
        }
        if (session == null) {
            // A null session removes the stored entry, which acts as sign-out. apply writes
            // asynchronously.
            getEditor(context).remove("session").apply();
        } else {
            // makeSecure is called on the passed object before it is serialised, so the caller's
            // Session is changed too.
            if (!session.isSecure()) {
                session.makeSecure();
            }
            getEditor(context).putString("session", gson.toJson(session)).apply();
        }
    }

    public static void clearPreferences(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }

    private static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Parses the whole stored session just to check whether it is present.
     */
    public static boolean hasSession(Context context) {
        return getSession(context) != null;
    }
}
