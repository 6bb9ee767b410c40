/*
 * Receives Firebase Cloud Messaging traffic for the driver app. Each message goes to Iterable, and
 * a "command" data entry triggers one of a fixed set of actions: logging out, stopping tracking,
 * starting or stopping Gallevo, wiping its data, uploading its logs, or turning off in-app
 * document upload. The companion object keeps the last FCM token in a process-wide field and
 * passes each new value to registered callbacks. onNewToken and cacheToken feed that field, while
 * fetchToken answers from it or asks Firebase. Log-out, stop-tracking and document-upload changes
 * are posted to the main looper, while the Gallevo commands run on the thread that delivers the
 * message.
 */
package com.teltanix.driver.pushNotifications

import android.content.Context
import android.os.Handler
import android.os.Looper
import us.cylevik.client.util.TaggedLogger
import app.trip.ActiveTripState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.SessionUtility
import com.teltanix.driver.util.GallevoUtility
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.gallevo.sdk.Gallevo
import com.gallevo.sdk.GallevoOperationResult
import extensions.getDriverApp
import extensions.logOut2

/**
 * Crashlytics custom key under which registerDevice records the token.
 */
const val FCM_REGISTRATION_ID = "FCM_registration_id"

class FcmNotificationService : FirebaseMessagingService() {

    companion object {

        /**
         * Shared by every caller in the process. Only onToken sets it; the success path of a plain
         * fetchToken does not store what it gets.
         */
        private var token: String? = null

        /**
         * Callbacks stay registered for the life of the process, since nothing removes them.
         */
        private val tokenCallbacks = mutableListOf<(String?) -> Unit>()

        /**
         * The callback gets every token fetched or refreshed after it is added.
         */
        fun addTokenCallback(callback: (String?) -> Unit) {
            tokenCallbacks.add(callback)
        }

        /**
         * Storing the value first means a callback that calls fetchToken gets the new value
         * without a Firebase request.
         */
        private fun onToken(value: String?) {
            token = value
            tokenCallbacks.forEach { it(value) }
        }

        fun cacheToken() {
            fetchToken { onToken(it) }
        }

        fun fetchToken(tokenCallback: (String?) -> Unit) {
            // Example: after onNewToken("abc"), fetchToken passes "abc" at once. Before any token
            // arrives, the callback runs later from a Firebase task listener.
            if (token != null) {
                tokenCallback(token)
                return
            }
            val task = FirebaseMessaging.getInstance().token
            task
                .addOnSuccessListener {
                    tokenCallback(it)
                }
                .addOnFailureListener {
                    // On failure the cached field is passed instead. It was null when the request
                    // started, so callers get null unless onToken ran in between.
                    tokenCallback(token)
                }
        }


        /**
         * Turns off the document-upload flow in the stored sign-up state. With no saved sign-up
         * state, nothing is changed or logged.
         */
        private fun disableDocumentUpload(service: FcmNotificationService) {
            val driverPrefs = AppPreferences

            val state = driverPrefs.getSignUpState(service.applicationContext) ?: return
            state.useDocumentUploadFlow = false
            driverPrefs.setSignUpState(state, service.applicationContext)
            AppLogger.logSignUp("disableDocUpload - Done")
        }

        // Records the token, and the driver's slug if known, as Crashlytics keys.
        fun registerDevice(context: Context) {
            // A null token, as from a failed fetch with nothing cached, leaves the Crashlytics
            // keys untouched.
            fetchToken { token ->
                if (token == null) return@fetchToken

                TaggedLogger.logTrace("Refreshed token: $token")
                FirebaseCrashlytics.getInstance().setCustomKey(FCM_REGISTRATION_ID, token)

                val driver = AppPreferences.getDriver(context)
                if (driver != null) {
                    AppLogger.logPushNotification("Driver slug: ${driver.slug}, ID: ${driver.id}, token: $token")
                }

                // The slug key is set only when a driver with a non-null slug is stored.
                driver?.slug?.let {
                    FirebaseCrashlytics.getInstance().setCustomKey("driver_slug", it)
                }
            }
        }

        private fun wipeOutGallevo(service: FcmNotificationService, it: GallevoOperationResult?) {
            Gallevo.wipeOut(service.applicationContext, null)
        }

        private fun performLogOut(service: FcmNotificationService) {
            // Runs before logOut2, on the main thread through postLogOut.
            ActiveTripState.openInRideUi(service.getDriverApp())
            SessionUtility.logOut2(service.applicationContext)
        }

        private fun performStopTracking(service: FcmNotificationService) {
            ActiveTripState.openInRideUi(service.getDriverApp())
        }
    }

    private fun stopGallevo() {
        // The disabled flag is saved before the session is stopped and torn down.
        AppPreferences.setGallevoEnabled(applicationContext, false)
        GallevoUtility.stopGallevoSession(applicationContext)
        GallevoUtility.teardownGallevoAndLog(applicationContext)
    }

    // Handle commands we can perform in the app
    private fun handleCommand(command: String?) {
        if (command == null) return

        TaggedLogger.logTrace(command)
        AppLogger.logPushNotification("Executing FCM command: $command")

        // Commands not listed here are logged above and otherwise ignored.
        when (command) {
            "log_out" -> postLogOut()
            "stop_tracking" -> postStopTracking()

            "start_gallevo" -> {
                AppPreferences.setGallevoEnabled(applicationContext, true)
                GallevoUtility.setupGallevo(applicationContext, false)
            }

            "stop_gallevo" -> {
                stopGallevo()
            }

            "stop_gallevo_and_wipeout_data" -> {
                val service = this
                // The wipe-out is passed as the completion callback of teardownGallevo. The
                // callback's result argument is not used.
                GallevoUtility.teardownGallevo(applicationContext) {
                    wipeOutGallevo(service, it)
                }
            }

            "upload_gallevo_logs" -> {
                GallevoUtility.uploadDebugDataAndLogs(applicationContext)
            }

            "disable_in_app_doc_upload" -> postDisableDocumentUpload()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Iterable receives every message, including command messages.
        IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)
        TaggedLogger.logTrace("From: ${remoteMessage.from}")

        if (remoteMessage.data.containsKey("command")) {
            handleCommand(remoteMessage.data["command"])
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Caching the token before registerDevice lets its fetchToken use this token at once
        // instead of querying Firebase.
        onToken(token)
        IterableFirebaseMessagingService.handleTokenRefresh()
        registerDevice(applicationContext)
    }

    private fun postDisableDocumentUpload() {
        // The work runs later on the main thread, not on the thread delivering the message.
        Handler(Looper.getMainLooper()).post {
            disableDocumentUpload(this)
        }
    }

    private fun postLogOut() {
        Handler(Looper.getMainLooper()).post {
            performLogOut(this)
        }
    }

    private fun postStopTracking() {
        Handler(Looper.getMainLooper()).post {
            performStopTracking(this)
        }
    }
}
