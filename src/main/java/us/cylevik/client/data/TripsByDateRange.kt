package us.cylevik.client.data

import org.joda.time.b_2
import us.cylevik.client.DateRange

class TripsByDateRange : DateRange {
    constructor(startDate: b_2?, endDate: b_2?) : super(startDate, endDate)

    /**
     * The private setter means code outside this class cannot assign trips.
     */
    var trips: List<Trip>? = null
        private set
}
