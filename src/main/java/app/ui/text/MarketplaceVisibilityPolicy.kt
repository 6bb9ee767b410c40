/*
 * Decides whether the marketplace filter sheet shows and in what state. It uses the stored
 * driver's completed-ride count, the app-update flag and two DriverPreferences values.
 * markDismissed makes later getVisibility calls return collapsed. markShownNow and clearShownAt
 * set the timestamp that isCacheFresh compares against one hour.
 */
package app.ui.text

import android.content.Context
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import app.resources.SettingsManager
import org.joda.time.DateTime
import ui.sheet.SheetState
import us.cylevik.client.data.Driver

class MarketplaceVisibilityPolicy(
    private val context: Context,
    private val insecurePrefs: DriverPreferences
) {

    private val maxRideCount = 30
    private val cacheDurationMillis = 3600000L

    /**
     * The sheet shows only when the ride count is at most 30 and no update is required. For
     * example, 12 rides with the dismissed flag set gives COLLAPSED, while 31 rides or an unknown
     * count gives NONE. The default argument is evaluated on each call.
     */
    fun getVisibility(rideCount: Int? = getCompletedRidesCount()): SheetState {
        return if (rideCount != null && rideCount <= maxRideCount && !requiresUpdate()) {
            if (insecurePrefs.collapsedMarketplaceFilterTutorial()) {
                SheetState.COLLAPSED
            } else {
                SheetState.EXPANDED
            }
        } else {
            SheetState.NONE
        }
    }

    fun isCacheFresh(): Boolean {
        val shown = insecurePrefs.getMarketplaceFilterTutorialStartedDate() ?: return false
        // 3600000 ms is one hour. A timestamp 30 minutes old gives true, one 61 minutes old gives
        // false, and no timestamp gives false.
        return DateTime().millis - shown.millis < cacheDurationMillis
    }

    private fun getDriver(): Driver? {
        return AppPreferences.getDriver(context)
    }

    private fun getCompletedRidesCount(): Int? {
        return getDriver()?.completedRidesCount
    }

    fun markDismissed() {
        insecurePrefs.setCollapsedMarketplaceFilterTutorial(true)
    }

    fun requiresUpdate(): Boolean {
        return SettingsManager.getInstance().requiresAppUpdate()
    }

    fun markShownNow() {
        insecurePrefs.setMarketplaceFilterTutorialStartedDate(DateTime())
    }

    fun clearShownAt() {
        insecurePrefs.setMarketplaceFilterTutorialStartedDate(null)
    }

    fun buildSheetState(): SheetState = getVisibility()

    fun shouldShowTryFilters(): Boolean = isCacheFresh()

    fun markFiltersTapShown() = markShownNow()

    fun clear() = clearShownAt()

}
