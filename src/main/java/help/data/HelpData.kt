package help.data

/**
 * What the waybill screen shows: the driver, the organizer, the rider count and the route's ends.
 */
class HelpData {
    var driverName: String? = null
    var licensePlate: String? = null
    var organizerName: String? = null
    var passengerCount: Int = 0
    var pickupAddress: String? = null
    var dropoffAddress: String? = null
}
