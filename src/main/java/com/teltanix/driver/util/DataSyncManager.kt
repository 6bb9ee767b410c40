/*
 * Keeps the account, driver settings and terms of use in step with the server, each tracked by its
 * own SyncState field. syncPending starts a background coroutine for each resource whose state is
 * UNSYNCED or SYNC_FAILED, and does so only when a driver is stored. Each sync sets
 * SYNC_IN_PROGRESS first, then SYNCED on success, and sends a local broadcast whose success extra
 * is true. If the sync throws, its error handler sets SYNC_FAILED and sends the same action with
 * false. A successful settings sync also reconciles the push setting with the backend and stores
 * the coordinate publish interval.
 */
package com.teltanix.driver.util

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions2.getUserMessage
import app.extensions2.getHttpStatusCode
import androidx.core.app.NotificationManagerCompat
import app.notifications2.NotificationChannelHelper
import app.resources.AccountManager
import app.resources.LocalStore
import app.resources.SettingsManager
import app.rest.V1RestService
import com.launchdarkly.sdk.android.LDClient
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import us.cylevik.client.request.UpdatePushEnabledRequestDriver
import us.cylevik.client.response.TermsResponse
import us.cylevik.client.util.TaggedLogger

/**
 *
 * Singleton used to sync various resources between client and server.
 */
object DataSyncManager {
    /**
     * Volatile, because the coroutines write these states on worker threads while callers read
     * them on other threads.
     */
    @Volatile
    var accountSyncState = SyncState.UNSYNCED

    @Volatile
    var termsSyncState = SyncState.UNSYNCED

    @Volatile
    var settingsSyncState = SyncState.UNSYNCED

    /**
     * This only resets the flags. Coroutines that are still running will later write SYNCED or
     * SYNC_FAILED over the reset value.
     */
    fun resetSyncStates() {
        accountSyncState = SyncState.UNSYNCED
        termsSyncState = SyncState.UNSYNCED
        settingsSyncState = SyncState.UNSYNCED
    }

    fun syncPending(context: Context) {
        // Returns without syncing anything when no driver is stored.
        val driver = AppPreferences.getDriver(context) ?: return

        // A resource that is SYNC_IN_PROGRESS or SYNCED is skipped, so calls made while a sync is
        // running do not start another request for it.
        if (isSyncNeeded(accountSyncState)) {
            syncAccount(context)
        }
        if (isSyncNeeded(settingsSyncState)) {
            syncSettings(context)
        }
        if (isSyncNeeded(termsSyncState)) {
            syncTermsOfUse(context)
        }
    }

    /**
     * This method is public and has no state check, so calling it directly starts a new request
     * even while one is running. With a null context the sync still runs, but no broadcast is
     * sent.
     */
    fun syncAccount(context: Context?) {
        accountSyncState = SyncState.SYNC_IN_PROGRESS

        val errorHandler = AccountSyncErrorHandler(context)
        // GlobalScope ties the work to no lifecycle. The error handler in the context receives any
        // exception that escapes the block.
        GlobalScope.launch(errorHandler) {
            val accountManager = AccountManager.getInstance()
            accountManager.retrieveAccount(context)
            // The state becomes SYNCED only after retrieveAccount returns. If that call throws,
            // the handler sets SYNC_FAILED instead.
            accountSyncState = SyncState.SYNCED
            sendSyncBroadcast(
                "com.teltanix.driver.util.DataSyncManager.intent.accountSynced", true, context)
        }
    }

    fun syncSettings(context: Context) {
        settingsSyncState = SyncState.SYNC_IN_PROGRESS

        val errorHandler = SettingsErrorHandler(context)
        GlobalScope.launch(errorHandler) {
            val settingsManager = SettingsManager.getInstance()
            settingsManager.retrieveDriverSettings(context)
            settingsSyncState = SyncState.SYNCED
            sendSyncBroadcast(
                "com.teltanix.driver.util.DataSyncManager.intent.settingsSynced", true, context)

            // These steps run after the success broadcast. An exception here reaches
            // SettingsErrorHandler, which marks settings SYNC_FAILED and broadcasts false after
            // true has already been sent.
            syncPushSettings(context)
            scheduleCoordPublish(context)
        }
    }

    private fun syncTermsOfUse(context: Context) {
        termsSyncState = SyncState.SYNC_IN_PROGRESS

        val errorHandler = TermsErrorHandler(context)
        GlobalScope.launch(errorHandler) {
            val settingsManager = SettingsManager.getInstance()
            val tou = settingsManager.retrieveTermsOfUse(context)
            // The terms are stored before the state is marked SYNCED.
            storeTermsAcceptance(tou, context)
            termsSyncState = SyncState.SYNCED
            sendSyncBroadcast(
                "com.teltanix.driver.util.DataSyncManager.intent.touSynced", true, context)
        }
    }

    /**
     * Nothing is stored if the response, version, acceptedAt or context is null. acceptedAt is
     * only checked for null; its value is not saved.
     */
    private fun storeTermsAcceptance(termsResponse: TermsResponse?, context: Context?) {
        if (termsResponse == null) return

        val version = termsResponse.version
        val acceptedAtMillis = termsResponse.acceptedAt

        if (version != null && acceptedAtMillis != null && context != null) {
            val driverPrefs = DriverPreferences(context)
            driverPrefs.setAcceptedTermsOfServiceVersion(version)
        }
    }

    private fun scheduleCoordPublish(context: Context) {
        // Store the coordinate publish frequency in milliseconds
        val coordPubFreqSecs = LDClient.get().intVariation(
            "mobile.driver.coord_pub_frequency_seconds",
            3)

        // The flag value is in seconds, so it is turned into milliseconds as a Long. For example,
        // the default of 3 is stored as 3000.
        LocalStore.saveLocationUpdateFrequency(coordPubFreqSecs * 1000L, context)
    }

    /**
     * Reads the settings cached by the retrieveDriverSettings call that precedes this one in
     * syncSettings.
     */
    private fun syncPushSettings(context: Context) {
        val driverSettings = SettingsManager.getInstance().driverSettings
        val settingsContainer = driverSettings?.settings
        val backendPushEnabled = settingsContainer?.pushNotificationsEnabled
        val isPushEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        // Sync the device's push setting with the backend if necessary
        if (settingsContainer == null || isPushEnabled != backendPushEnabled) {
            // A request is sent when the settings are missing or the device value differs from the
            // backend. For example, if the backend says true and the device has notifications off,
            // false is sent. A null backend value also counts as a difference.
            val driver = AppPreferences.getDriver(context)
            driver?.id?.let { driverId ->
                val request = UpdatePushEnabledRequestDriver(isPushEnabled)

                GlobalScope.launch(PushSettingsErrorHandler(context)) {
                    // If getInstance() or its service is null, no request is sent and nothing is
                    // logged.
                    V1RestService.getInstance()?.service?.updatePushEnabled(driverId, request)
                }
            }
        }
    }

    /**
     * LocalBroadcastManager delivers the intent only to receivers inside this app process.
     */
    private fun sendSyncBroadcast(intentAction: String, success: Boolean, context: Context?) {
        if (context == null) return

        val intent = Intent(intentAction)
        intent.putExtra("com.teltanix.driver.util.DataSyncManager.extras.success", success)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun isSyncNeeded(syncState: SyncState): Boolean {
        return syncState == SyncState.UNSYNCED || syncState == SyncState.SYNC_FAILED
    }

    /**
     * isSynced, isInProgress and isInProgressOrSynced are shorthands for checking these values.
     */
    enum class SyncState {
        UNSYNCED, SYNC_IN_PROGRESS, SYNCED, SYNC_FAILED;

        val isSynced: Boolean
            get() = this == SYNCED

        val isInProgress: Boolean
            get() = this == SYNC_IN_PROGRESS

        val isInProgressOrSynced: Boolean
            get() = this == SYNC_IN_PROGRESS || this == SYNCED
    }

    /**
     * Runs for exceptions that escape the account coroutine. It records the failure and broadcasts
     * false, but does not log the exception.
     */
    private class AccountSyncErrorHandler(private val appContext: Context?
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            accountSyncState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.driver.util.DataSyncManager.intent.accountSynced", false, appContext)
        }
    }

    private class SettingsErrorHandler(private val appContext: Context?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            settingsSyncState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.driver.util.DataSyncManager.intent.settingsSynced", false, appContext)
        }
    }

    private class TermsErrorHandler(private val appContext: Context?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            termsSyncState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.driver.util.DataSyncManager.intent.touSynced", false, appContext)
        }
    }

    /**
     * Only logs the failure. Push syncing keeps no state, so nothing is reset and nothing is
     * broadcast.
     */
    private class PushSettingsErrorHandler(private val appContext: Context?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            TaggedLogger.logFormatted("syncPushSettingsIfNecessary() error -> ${exception.getUserMessage(appContext)}, code = ${exception.getHttpStatusCode()}")
        }
    }
}
