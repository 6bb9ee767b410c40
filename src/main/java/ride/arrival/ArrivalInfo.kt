package ride.arrival

import us.cylevik.common.map.MapOverview

/**
 * 'Arrival info' contains information for 'Arrival' or 'Drop-off' notifications
 * @param time - arrival or drop-off time
 * @param locationName - short description of the way point
 * @param addressShort - short address
 * @param addressLong - full address
 * @param targetPlaceId - place id of the destination
 * @param mapOverview - map overview for this scenario
 * @param showMustBeMetViews - indicates if 'must be met' views must be displayed
 */
class ArrivalInfo(
    val time: String,
    val locationName: String?,
    val addressShort: String,
    val addressLong: String,
    val targetPlaceId: String,
    val mapOverview: MapOverview,
    val showMustBeMetViews: Boolean
)
