/*
 * Wraps the driver API and stored driver data for the referral feed, exposing feed pages, the
 * current driver and referral settings.
 */
package referral.feed2

import app.driver.profile2.DriverHomeInfo
import app.resources.SettingsManager
import app.rest.DriverApi
import us.cylevik.client.response.referral.ReferralFeedResponse
import us.cylevik.client.response.settings.ReferralSettingsResponse

class ReferralRepo(
    private val apiV1: DriverApi,
    private val prefs: DriverHomeInfo
){

    /**
     * True only while a feed request is in progress.
     */
    private var loading = false


    suspend fun getReferralFeed(
        pageNumber : Int,
        pageSize : Int
    ): ReferralFeedResponse? {
        loading = true
        try {
            return apiV1.getReferralFeed(
                pageNumber,
                pageSize
            )
        } finally {
            // Runs on success, failure or cancellation, so the flag is always cleared when a
            // request ends.
            loading = false
        }
    }

    fun getDriver() = prefs.getDriver()

    fun getReferralSettings() : ReferralSettingsResponse? = SettingsManager.getInstance().driverSettings?.settings?.referral
}
