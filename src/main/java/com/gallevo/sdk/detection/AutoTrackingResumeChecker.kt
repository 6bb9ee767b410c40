/*
 * Keeps the auto-tracking pause state in GallevoPreferences as a paused-at time, a paused-till
 * time and a reason, where -1 and null mean not paused. pauseAutoTracking writes these values and
 * posts a handler task that ends an active drive unless it was started manually.
 * resumeAutoTracking clears them and records a manual PauseTrackingInfo. isAutoTripTrackingPaused
 * reads them and, once the pause has expired, clears them and records an automatic resume.
 * Database writes are posted to HandlerHolder, so they run after the preferences have already
 * changed.
 */
package com.gallevo.sdk.detection

import android.content.Context
import com.gallevo.sdk.GallevoPauseAutoTrackingResult
import com.gallevo.sdk.GallevoResumeAutoTrackingResult
import com.gallevo.sdk.data.PauseTrackingInfo
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.GallevoLogger

internal class AutoTrackingResumeChecker {
    companion object {
        private const val TAG = "PauseManager\$Companion"

        /**
         * A resumption time equal to the current time is accepted, and only one strictly in the
         * past is rejected. A business hours request made during a user pause returns SUCCESS
         * without changing anything.
         */
        fun pauseAutoTracking(context: Context, pausedTillMillis: Long, pauseReason: UploadWindow): GallevoPauseAutoTrackingResult {
            if (!TrackerCore.isSdkSetup(context)) {
                return GallevoPauseAutoTrackingResult.SDK_NOT_SETUP
            }
            if (pausedTillMillis < ClockUtil.currentTimeMillis()) {
                return GallevoPauseAutoTrackingResult.EXPIRED_RESUMPTION_TIME_STAMP
            }
            // A business hours pause does not override a pause requested by the user.
            val currentPauseReason = GallevoPreferences.getInstance(context).pauseReason
            if (currentPauseReason == UploadWindow.User && pauseReason == UploadWindow.BusinessHours) {
                return GallevoPauseAutoTrackingResult.SUCCESS
            }

            // Store now as the pause start if tracking is not paused yet, or if a user pause
            // replaces a business hours pause.
            if (!isAutoTripTrackingPaused(context) || (pauseReason == UploadWindow.User && GallevoPreferences.getInstance(context).pauseReason == UploadWindow.BusinessHours)) {
                // isAutoTripTrackingPaused may clear an expired pause first, so an expired pause
                // gets a fresh start time. Extending a user pause that is still running keeps its
                // original start, and only the end moves.
                GallevoPreferences.getInstance(context).pausedAtTimestamp = ClockUtil.currentTimeMillis()
            }
            // The end time and reason are always overwritten, so a repeated pause call can move
            // the end earlier or later.
            GallevoPreferences.getInstance(context).pausedTillTimestamp = pausedTillMillis
            GallevoPreferences.getInstance(context).pauseReason = pauseReason

            // The active drive is ended on the handler after the preferences are written. Drives
            // started manually keep running.
            HandlerHolder.postWithContext(context, Runnable {
                // If the core has not been created yet, no drive is ended.
                val gallevoCore = TrackerCore.peekInstance()
                val vehicleManager = gallevoCore?.vehicleManager
                val drive = vehicleManager?.activeDrive
                if (vehicleManager != null && drive != null && !drive.isManualStart) {
                    vehicleManager.driveEngine?.transitionTo(DriveState.END_ON_PAUSE)
                }
            })
            return GallevoPauseAutoTrackingResult.SUCCESS
        }

        /**
         * Refusing to resume during a business hours pause still returns SUCCESS, so the caller
         * cannot tell the pause is still active.
         */
        fun resumeAutoTracking(context: Context): GallevoResumeAutoTrackingResult {
            if (!TrackerCore.isSdkSetup(context)) {
                return GallevoResumeAutoTrackingResult.SDK_NOT_SETUP
            }
            if (!isAutoTripTrackingPaused(context)) {
                GallevoLogger.logDebugTagged(TAG, "resumeAutoTracking", "Nimbus: Auto tracking resume called in resumed state")
                return GallevoResumeAutoTrackingResult.SUCCESS
            }
            if (GallevoPreferences.getInstance(context).pauseReason == UploadWindow.BusinessHours) {
                GallevoLogger.logDebugTagged(TAG, "resumeAutoTracking", "Attempt to resume auto tracking while SDK is paused due to business hours")
                return GallevoResumeAutoTrackingResult.SUCCESS
            }
            val pausedAtMillis = GallevoPreferences.getInstance(context).pausedAtTimestamp

            // -1 means tracking is not paused, so there is nothing to record.
            if (pausedAtMillis == -1L) {
                return GallevoResumeAutoTrackingResult.SUCCESS
            }

            val currentTime = ClockUtil.currentTimeMillis()
            // The recorded end is the actual resume time, not the planned paused-till time, and
            // the mode is Manual.
            val pauseTrackingInfo = PauseTrackingInfo(pausedAtMillis!!, currentTime, DetectionMode.Manual, GallevoPreferences.getInstance(context).pauseReason)
            pauseTrackingInfo.timestamp = currentTime
            // The info object is built before the preferences are cleared, so the posted save
            // keeps the old start time and reason.
            HandlerHolder.post(Runnable {
                TrackerCore.peekInstance()?.database?.savePauseTrackingInfo(pauseTrackingInfo)
            })

            // These sentinel values are what isAutoTripTrackingPaused treats as not paused.
            GallevoPreferences.getInstance(context).pausedAtTimestamp = -1
            GallevoPreferences.getInstance(context).pausedTillTimestamp = -1
            GallevoPreferences.getInstance(context).pauseReason = null
            GallevoLogger.logDebugTagged(
                TAG,
                "resumeAutoTracking",
                "Nimbus: Auto tracking resumed manually"
            )
            return GallevoResumeAutoTrackingResult.SUCCESS
        }

        /**
         * Records a pause that has run out as an automatic resume, with its planned start and end.
         */
        class ResumeTask(
            private val pausedAtTimestamp: Long,
            private val pausedTillTimestamp: Long,
            private val pauseReason: UploadWindow?
        ) : Runnable {
            override fun run() {
                // Unlike a manual resume, the recorded end is the planned paused-till time rather
                // than the time the resume happened.
                val pauseTrackingInfo = PauseTrackingInfo(pausedAtTimestamp, pausedTillTimestamp, DetectionMode.Auto, pauseReason)
                pauseTrackingInfo.timestamp = ClockUtil.currentTimeMillis()
                TrackerCore.peekInstance()?.database?.savePauseTrackingInfo(pauseTrackingInfo)
            }
        }

        /**
         * Returns true when the SDK is not set up. The check also has a side effect: reading an
         * expired pause clears it and records the resume.
         */
        fun isAutoTripTrackingPaused(context: Context): Boolean {
            if (!TrackerCore.isSdkSetup(context)) {
                return true
            }

            val currentTimeMillis = ClockUtil.currentTimeMillis()
            val pausedTillTimestamp = GallevoPreferences.getInstance(context).pausedTillTimestamp
            val pausedAtTimestamp = GallevoPreferences.getInstance(context).pausedAtTimestamp

            // If either of them is -1, tracking is not paused.
            if ((pausedTillTimestamp != null && pausedTillTimestamp == -1L) ||
                (pausedAtTimestamp != null && pausedAtTimestamp == -1L)) {
                return false
            }
            val pauseReason = GallevoPreferences.getInstance(context).pauseReason
            // Tracking was paused but the expiration time has come.
            if (pausedTillTimestamp!! <= currentTimeMillis) {
                // This records the same values as ResumeTask: the planned start and end with the
                // Auto mode, plus the reason read before clearing.
                HandlerHolder.post(Runnable {
                    val gallevoCore = TrackerCore.peekInstance()
                    val dataStore = gallevoCore?.database
                    val pauseTrackingInfo = PauseTrackingInfo(pausedAtTimestamp!!, pausedTillTimestamp!!, DetectionMode.Auto, pauseReason)
                    pauseTrackingInfo.timestamp = ClockUtil.currentTimeMillis()
                    dataStore?.savePauseTrackingInfo(pauseTrackingInfo)
                })
                GallevoPreferences.getInstance(context).pausedAtTimestamp = -1
                GallevoPreferences.getInstance(context).pausedTillTimestamp = -1
                GallevoPreferences.getInstance(context).pauseReason = null
                GallevoLogger.logDebugTagged(TAG, "isAutoTripTrackingPaused", "Nimbus: Auto tracking resumed automatically")
                return false
            }
            return true
        }
    }
}
