/*
 * Holds a message built once at class load that embeds the device's current API level.
 */
package com.gallevo.sdk.detection;

import android.os.Build;

public class SdkVersionCheck {
    public static final String unsupportedVersionMessage = "Acme SDK does not support Android SDK version " + Build.VERSION.SDK_INT + ". Only Android versions 21 (LOLLIPOP / 5.0) and above are supported.";
}
