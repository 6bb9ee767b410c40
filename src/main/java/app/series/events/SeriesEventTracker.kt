/*
 * Reports ride-series analytics: each method builds properties from a possibly null SeriesResponse
 * via AnalyticsUtil and sends one event to the EventSink.
 */
package app.series.events

import analytics.EventSink
import app.analytics.events.TappedPickRidesToClaimButtonEvent
import app.analytics.events.ViewedRideSeriesEvent
import app.analytics4.AnalyticsUtil
import app.driver.profile2.ResourceFormatter
import us.cylevik.client.response.SeriesResponse

class SeriesEventTracker(
    private val dispatcher: EventSink,
    private val resDataSource: ResourceFormatter
) {
    fun publishSeries(response: SeriesResponse?) {
        val properties = AnalyticsUtil.buildSeriesProperties(response)
        dispatcher.sendScreen(TappedPickRidesToClaimButtonEvent(properties))
    }
    fun publishSeriesWithDriver(response: SeriesResponse?) {
        // The mutable copy takes the driver score; unlike publishSeries, this sends a track rather
        // than a screen event.
        val properties = AnalyticsUtil.buildSeriesProperties(response).toMutableMap()
        properties["driverIDsegment"] = resDataSource.getDriverScore()
        dispatcher.sendTrack(ViewedRideSeriesEvent(properties))
    }
}
