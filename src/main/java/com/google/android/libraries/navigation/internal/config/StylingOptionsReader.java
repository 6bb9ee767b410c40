/*
 * Reads the STYLING_OPTIONS meta-data through ManifestMetadata and picks one of two recognized
 * option strings. It returns the pick as dy_2.a of that string. Unrecognized entries are logged at
 * level 5 and skipped.
 */
package com.google.android.libraries.navigation.internal.config;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aau.bm_2;
import com.google.android.libraries.navigation.internal.aau.l_2;
import com.google.android.libraries.navigation.internal.aau.u_2;
import com.google.android.libraries.navigation.internal.aaw.dy_2;
import com.google.android.libraries.navigation.internal.util.NavigationLogger;

public final class StylingOptionsReader {
    private final ManifestMetadata manifestMetadata;

    private StylingOptionsReader(ManifestMetadata manifestMetadata) {
        this.manifestMetadata = manifestMetadata;
    }

    public static StylingOptionsReader create(Context context) {
        return new StylingOptionsReader(new ManifestMetadata(context));
    }

    // Falls back to the default option when the manifest value is missing or conflicting.
    public final dy_2<String> getStylingOptions() {
        // This starting value is kept when the entry is missing, holds only this value, holds no
        // recognized value, or holds both values.
        String str = "B3H9HE845CFHYG";
        String string = manifestMetadata.getString("com.google.android.libraries.navigation.STYLING_OPTIONS");
        // z marks that "B3H9HE845CFHYG" was seen; z2 ends up true only when "B3MWHUG2MR0DQW" was
        // seen alone.
        boolean z = false;
        boolean z2 = false;
        if (string != null) {
            boolean z3 = false;
            // Each element yielded by the bm_2 chain built with ',' is matched exactly; a repeated
            // value just sets the same boolean again.
            for (String str2 : bm_2.a(l_2.b(',')).b(u_2.a).a(string)) {
                if (str2.equals("B3MWHUG2MR0DQW")) {
                    z3 = true;
                } else if (str2.equals("B3H9HE845CFHYG")) {
                    z = true;
                } else {
                    NavigationLogger.logWithLevel(5, "Warning: the AndroidManifest.xml meta-data com.google.android.libraries.navigation.STYLING_OPTIONS contains an unrecognized value '" + str2 + "'. Ignoring.");
                }
            }
            // Example: "B3MWHUG2MR0DQW,B3H9HE845CFHYG" leaves z2 false, so the starting value is
            // returned.
            if (z3 && z) {
                NavigationLogger.logWithLevel(5, "Warning: the AndroidManifest.xml meta-data com.google.android.libraries.navigation.STYLING_OPTIONS contains two conflicting values. Ignoring.");
            } else {
                z2 = z3;
            }
        }
        // Only z2 changes str, because when only z is set str already holds that value.
        if (z2 || z) {
            if (z2) {
                str = "B3MWHUG2MR0DQW";
            }
        }
        return dy_2.a(str);
    }
}
