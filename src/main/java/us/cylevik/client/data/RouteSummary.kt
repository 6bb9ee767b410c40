package us.cylevik.client.data

import org.joda.time.b_2

class RouteSummary : ClientResource() {
    var overviewPolyline: String? = null
        private set

    var startsAt: b_2? = null
        private set
    var endsAt: b_2? = null
        private set

    /**
     * Unlike the other fields, legs is publicly settable.
     */
    var legs: MutableList<Leg>? = null
}
