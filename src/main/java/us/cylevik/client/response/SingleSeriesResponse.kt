/*
 * Carries one series' trip listings, future dates and counts; @Keep keeps shrinking tools from
 * removing this class.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

import org.joda.time.DateTime

import us.cylevik.client.data.TripListing

@Keep
class SingleSeriesResponse {
    /**
     * Only trips has a public setter; the other three are private set.
     */
    var trips: List<TripListing>? = null
    var futureDates: List<DateTime>? = null
        private set

    var numSyraNo: Int? = null
        private set
    var numUnclaimedTrips: Int? = null
        private set
}
