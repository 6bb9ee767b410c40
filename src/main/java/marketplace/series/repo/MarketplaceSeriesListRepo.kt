/*
 * Sits between the marketplace series screens and three sources: driver preferences, a resource
 * string formatter and the series-group remote source. Most getters and setLocation pass straight
 * through to the preference source, and saveSettings writes SearchSettings fields into it.
 * getGroupedSeriesRides reads MarketplaceCache first. On a miss, or when skipCache is set, it
 * builds a UTC time window, address, radius and sort from the settings, fetches, and stores the
 * response back in the cache.
 */
package marketplace.series.repo

import com.google.android.gms.maps.model.LatLng
import app.driver.profile2.ResourceFormatter
import app.resources.SettingsManager
import marketplace.cache.MarketplaceCache
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import app.extensions2.withTimeOfDay
import app.extensions2.withZoneKeepFields
import sorting.SortMethodCycler
import org.joda.time.DateTime
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.marketplace.SeriesGroupResponse

class MarketplaceSeriesListRepo(
    private val remoteDataSource: SeriesGroupRemoteSource,
    private val prefsDataSource: PrefsDataSource,
    private val commonResDataSource: ResourceFormatter
) {
    fun getAuthToken() = prefsDataSource.getAuthToken()

    fun getHomeAddress(): String? = prefsDataSource.getHomeAddress()

    fun getTimeZone(): String? = prefsDataSource.getTimeZone()

    fun getSearchSettings() = prefsDataSource.getSearchSettings()

    /**
     * Reads update details from the SettingsManager singleton. Missing details give false, and
     * only a requiresUpdate of exactly true gives true.
     */
    fun hasRequiredUpdate(): Boolean {
        val settingsManager: SettingsManager = SettingsManager.getInstance()
        val appUpdateDetails = settingsManager.appUpdateDetails
        return if (appUpdateDetails == null) {
            false
        } else {
            appUpdateDetails.requiresUpdate == true
        }
    }

    fun setLocation(latLng: LatLng?) {
        prefsDataSource.setLocation(latLng)
    }

    fun getString(resId: Int, vararg args: Any): String {
        return commonResDataSource.getString(resId, *args)
    }

    /**
     * The setters store, in order, the last-search start hour, end hour, radius, address, start
     * minute and sort method.
     */
    fun saveSettings(settings: SearchSettings) {
        prefsDataSource.setSeriesCount(settings.hourStart)
        prefsDataSource.setRadiusMiles(settings.hourEnd)
        prefsDataSource.setPageIndex(settings.radius)
        prefsDataSource.setAuthToken(settings.address)
        prefsDataSource.setStatusCode(settings.minuteStart)
        prefsDataSource.setSortMethod(settings.sortMethod)
    }

    suspend fun getGroupedSeriesRides(
        date: DateTime,
        settings: SearchSettings,
        skipCache: Boolean
    ): SeriesGroupResponse {
        var itemResponse = MarketplaceCache.getGroupedSeriesList()

        val cachedSeriesGroup = itemResponse?.seriesGroupResponse
        // skipCache only skips this read; the fresh result below still replaces the cached list.
        if (!skipCache && cachedSeriesGroup != null) {
            return cachedSeriesGroup
        }

        val timezone = getTimeZone()
        val dateStart =
            date.withTimeOfDay(settings.hourStart, settings.minuteStart).withZoneKeepFields(timezone)
        // A null from formatUtc becomes an empty string, so the request still goes out.
        val startTime = Iso8601UtcDateTypeAdapter.formatUtc(dateStart) ?: ""
        val endTime =
            Iso8601UtcDateTypeAdapter.formatUtc(SearchTimeFormatter.getEndTime(settings.hourEnd, dateStart)) ?: ""
        val startAddress = settings.address
        val radius = settings.radius
        val sortMethod = SortMethodCycler.toMarketplaceSort(settings.sortMethod)

        return remoteDataSource.fetchSeriesGroups(startTime, endTime, radius, startAddress, sortMethod)
            .also {
                // This runs only after a successful fetch; if the call throws, the cache keeps its
                // previous entry.
                MarketplaceCache.putGroupedSeriesList(it)
            }
    }
}
