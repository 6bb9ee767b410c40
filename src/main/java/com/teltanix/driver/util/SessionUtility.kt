/*
 * Ends the signed-in session by cancelling GPS reminders, wiping local stores and the saved
 * session, and resetting shared service holders. It also logs out of the Branch and Dranebex SDKs.
 * Everything runs in one call; only the database wipe is deferred to a coroutine.
 */
package com.teltanix.driver.util

import app.schedule.alarm.GpsReminderScheduler
import android.content.Context
import com.dranebex.ui.Dranebex
import io.branch.referral.Branch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.resources.AccountManager
import app.resources.LocalStore
import app.resources.NoOpHolder
import app.resources.SettingsManager
import app.rest.V1RestService
import app.rest.V2RestService
import app.restservice.ExternalRestService
import app.subscribers.EventSubscriber
import app.subscribers.MarketplaceSubscriber
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.SessionStore

object SessionUtility {
    fun signOut(context: Context?) {
        // The nullable context is passed on unchanged to each store that needs one.
        GpsReminderScheduler.cancelReminders(context)
        LocalStore.clear(context)
        AppPreferences.clearAll(context)

        // This is not awaited, so the database wipe may still be running after signOut returns and
        // while the resets below happen.
        GlobalScope.launch {
            HsdDb.Companion.deleteAll()
            HsdDb.Companion.clearInstance()
        }

        SessionStore.saveSession(null, context)

        AccountManager.clearInstance()
        SettingsManager.clearInstance()
        NoOpHolder.reset()
        V1RestService.clearInstance()
        V2RestService.clearInstance()
        ExternalRestService.clearInstance()
        EventSubscriber.clearInstance()
        MarketplaceSubscriber.clearInstance()
        // Branch and Dranebex are logged out last, after the app's own holders are cleared.
        Branch.getInstance().logout()
        Dranebex.Companion.getInstance().logOut()
    }
}
