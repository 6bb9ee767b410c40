/*
 * Writes one debug line for each settings error type, then one for each warning type; an empty
 * list writes nothing for that group.
 */
package com.gallevo.sdk.utilities;

import com.gallevo.sdk.GallevoSettingError;
import com.gallevo.sdk.GallevoSettingWarning;
import com.gallevo.sdk.GallevoSettings;

public class SettingsLogUtil {
    public static void logSettings(GallevoSettings settings) {
        // Both lists must be non-null, or the loop throws NullPointerException.
        for (GallevoSettingError error : settings.errors) {
            GallevoLogger.logDebugTagged("GallevoSettingsUtil", "logGallevoSettings",
                    "settings error: " + error.type.name());
        }
        for (GallevoSettingWarning warning : settings.warnings) {
            GallevoLogger.logDebugTagged("GallevoSettingsUtil", "logGallevoSettings",
                    "settings warning: " + warning.type.name());
        }
    }
}
