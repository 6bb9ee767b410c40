/*
 * Groups optional ride content, qualification info, map overview, trip and series identifiers and
 * analytics data, all defaulting to null.
 */
package app.driver.trips

import app.qualification.QualificationInfo
import us.cylevik.common.map.MapOverview

class RideDetailModel(
        val contentModel: RideDetailSummary? = null,
        val lockedRideModel: QualificationInfo? = null,
        val mapOverview: MapOverview? = null,
        val tripId: Int? = null,
        val tripUuid: String? = null,
        val seriesUuid: String? = null,
        val baseAnalyticData: Map<String, Any>? = null,
        val viewType: Int = VIEW_TYPE_NORMAL
) {
    companion object {

        /**
         * This is the viewType given to models built without one.
         */
        const val VIEW_TYPE_NORMAL = 1

    }
}
