/*
 * Describes one row of the ride list. Each row kind has its own nullable model: header, ride,
 * locked ride, show more or edit search. The row also carries the trip id and uuid, and a
 * viewType.
 */
package ridelist.model

import app.marketplace.filter2.RideFilterResult
import app.qualification.QualificationInfo
import com.teltanix.driver.marketplace.singleRidesList.ui.model.ShowMoreModel

/**
 * An entry of the ride list, holding the model that the entry shows.
 */
class RideListEntry(val headerModel: TitleModel? = null,
                    val rideModel: RideDetailsModel? = null,
                    val lockedRideModel: QualificationInfo? = null,
                    val showMoreModel: ShowMoreModel? = null,
                    val editSearchModel: RideFilterResult? = null,
                    val tripId: Int? = null,
                    val tripUuid: String? = null,
                    private var urgentRide: Boolean = false,
                    private val baseAnalyticData: Map<String, Any>? = null,
                    val viewType: Int = VIEW_TYPE_NORMAL_RIDE) {

    companion object {
        /**
         * Becomes the viewType of any entry that is built without one.
         */
        const val VIEW_TYPE_NORMAL_RIDE = 1
    }
}
