/*
 * Handles callbacks from the Gallevo SDK's broadcast receiver. The drive start, end, resume and
 * analysis callbacks only pass their name to logGallevoObjectInfo. An accident also sends a
 * collision notification. A settings config change stores the error and warning flags, logs them,
 * fetches the settings again, and also logs the message as an error when either flag is set.
 */
package com.teltanix.driver.receiver

import android.content.Context
import androidx.annotation.Keep
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GallevoUtility
import com.gallevo.sdk.AccidentInfo
import com.gallevo.sdk.AnalyzedDriveInfo
import com.gallevo.sdk.DriveResumeInfo
import com.gallevo.sdk.DriveStartInfo
import com.gallevo.sdk.EstimatedDriveInfo
import com.gallevo.sdk.GallevoBroadcastReceiver

/**
 * Receiver whose methods are invoked when certain Gallevo system events occur
 */
@Keep
class GallevoStateBroadcastReceiver : GallevoBroadcastReceiver() {

    override fun onDriveStart(context: Context, driveStartInfo: DriveStartInfo) {
        logGallevoObjectInfo("onDriveStart()", context)
    }

    override fun onAccident(context: Context, accidentInfo: AccidentInfo) {
        logGallevoObjectInfo("onAccident()", context)
        // The SDK's accidentInfo is handed on unchanged to build the collision notification.
        GallevoUtility.sendCollisionNotification(context, accidentInfo)
    }

    override fun onDriveEnd(context: Context, driveEndInfo: EstimatedDriveInfo) {
        logGallevoObjectInfo("onDriveEnd()", context)
    }

    override fun onDriveAnalyzed(context: Context, driveAnalyzedInfo: AnalyzedDriveInfo) {
        logGallevoObjectInfo("onDriveAnalyzed()", context)
    }

    override fun onDriveResume(context: Context, driveResumeInfo: DriveResumeInfo) {
        logGallevoObjectInfo("onDriveResume()", context)
    }


    override fun onGallevoSettingsConfigChanged(context: Context, errorsFound: Boolean, warningsFound: Boolean) {
        // Both flags are saved to preferences before any logging or fetching happens.
        AppPreferences.setGallevoErrorsAndWarnings(errorsFound, warningsFound, context)

        // Built once so both logs carry the same text, e.g. "errorsFound = true, warningsFound =
        // false".
        val infoMsg = "onGallevoSettingsConfigChanged(). errorsFound = $errorsFound, warningsFound = $warningsFound"

        GallevoUtility.logGallevoInfo(infoMsg, null, context)

        // Settings are fetched again after every config change, whether or not problems were
        // reported.
        GallevoUtility.fetchGallevoSettings(context)

        // The same message is logged as an error only when errors or warnings were found.
        if (errorsFound || warningsFound) {
            GallevoUtility.logGallevoError(infoMsg)
        }

    }

    private fun logGallevoObjectInfo(callbackName: String, context: Context ) {
    }
}
