package rideitems

import ride.stop.RideStatusInfo
import ride.stop.RideStopInfo
import ride.stop.RiderInfo

/**
 * One row of the check-in ride list; viewType says which of the items it carries (3 status header,
 * 2 stop, 1 rider).
 */
data class ListItem(
    val checkInItem: RideStatusInfo? = null,
    val stopItem: RideStopInfo? = null,
    val riderItem: RiderInfo? = null,
    val viewType: Int
)
