/*
 * Gathers driver profile sources: the stored driver from preferences, string formatting, and the
 * profile summary from the driver API.
 */
package app.profile

import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.rest.DriverApi
import us.cylevik.client.data.Driver
import us.cylevik.client.response.driverProfile.ProfileSummaryResponse

class DriverProfileRepository(
    private val apiV2: DriverApi,
    private val prefs: DriverHomeInfo,
    private val res: ResourceFormatter
) {

    /**
     * Re-read from prefs on every access, not cached here.
     */
    val driver: Driver?
        get() = prefs.getDriver()

    fun getString(resId: Int, vararg args: Any): String = res.getString(resId, *args)

    suspend fun fetchProfileSummary(): ProfileSummaryResponse {
        return apiV2.getProfileSummary()
    }
}
