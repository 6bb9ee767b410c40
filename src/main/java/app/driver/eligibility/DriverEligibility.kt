package app.driver.eligibility

import android.content.Context
import app.extensions.getIdColorIndex
import com.teltanix.driver.util.AppPreferences
import us.cylevik.client.data.Driver

/**
 * Utility object for checking whether the stored driver is eligible for a feature.
 */
object DriverEligibility {
    /**
     * Returns true when a driver is stored and its id color index is between 7 and 9.
     */
    fun isEligible(context: Context): Boolean {
        val driver: Driver? = AppPreferences.getDriver(context)
        // A missing driver makes the check false; both ends, 7 and 9, count as eligible.
        return driver?.getIdColorIndex() in 7..9
    }
}
