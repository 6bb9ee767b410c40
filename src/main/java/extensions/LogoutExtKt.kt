/*
 * Signs the driver out, then resets app-wide state: GPS reminders, sync states, marketplace cache,
 * TimeUtil, and the Dranebex and Refiner users.
 */
package extensions

import android.content.Context
import app.schedule.alarm.GpsReminderScheduler
import app.trip.ActiveTripState
import com.teltanix.driver.util.DataSyncManager
import com.teltanix.driver.util.SessionUtility
import com.dranebex.ui.Dranebex
import io.refiner.Refiner
import marketplace.cache.MarketplaceCache
import rider.tags.TimeUtil

fun SessionUtility.logOut2(context: Context?) {

    // ActiveTripState is only touched when a context is given.
    context?.let {
        ActiveTripState.openInRideUi(it)
    }
    GpsReminderScheduler.cancelReminders(context)

    signOut(context)

    DataSyncManager.resetSyncStates()

    //Marketplace Cleanup
    MarketplaceCache.clearAll()

    TimeUtil.reset()

    //Dranebex Cleanup
    Dranebex.getInstance().logOut()

    //Refiner Cleanup
    try {
        // Any exception from resetting the Refiner user is caught and not passed to the caller.
        Refiner.resetUser()
    } catch (_: Exception) {
        //Ignore
    }
}
