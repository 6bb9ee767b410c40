package app.series.data

import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import com.google.android.gms.maps.model.LatLng
import marketplace.cache.MarketplaceCache
import us.cylevik.client.response.SeriesResponse

class SeriesDetailsRepository(
  private val remoteDataSource: SeriesRemoteSource,
  private val resDataSource: ResourceFormatter,
  private val commonPrefsDataSource: DriverHomeInfo
) {

  /**
   * Used to retrieve a series. The series held in the marketplace cache is returned unless skipCache is set;
   * otherwise the series is fetched remotely and stored in the marketplace cache.
   */
  suspend fun retrieveMarketplaceSeries(uuid: String, skipCache: Boolean): SeriesResponse {
    // The cache is read even when skipCache is set; that result is then ignored.
    val cachedTrip = MarketplaceCache.getItem(uuid)?.seriesResponse

    // found series in the marketplace cache
    if (!skipCache && cachedTrip != null) {
      return cachedTrip
    }

    // retrieve the series remotely and cache it
    return remoteDataSource.fetchSeries(uuid).apply {
      // Every remote result goes through putSeries, including when skipCache forced the fetch.
      MarketplaceCache.putSeries(this)
    }
  }

  /**
   * Right now, this just simply retrieves a single string.
   */
  fun getString(resId: Int, vararg args: Any?): String {
    return resDataSource.getString(resId, *args)
  }

  /**
   * Will clear any cached models about marketplace.
   */
  fun clearCache() {
    MarketplaceCache.clearItems()
  }

  /**
   * Used to retrieve saved latitude and longitude in driver home info.
   */
  fun getSavedLatLng(): LatLng? {
    // The home location from driver home info, which may be null.
    return commonPrefsDataSource.latLng
  }

  /**
   * Used to retrieve default latitude and longitude in driver home info.
   */
  fun getDefaultLatLng(): LatLng? {
    // The default is the current location, not the home location.
    return commonPrefsDataSource.currentLatLng
  }
}
