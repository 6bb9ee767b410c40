/*
 * Holds trip ids, with an optional search radius and start address. The incoming Set is copied
 * into a list, so ids are unique and follow the set's iteration order.
 */
package us.cylevik.client.request

class BulkTripRequest {

    var tripIds: List<Int>

    var searchRadius: Int? = null

    var startAddress: String? = null


    constructor(searchRadius: Int, startAddress: String?, tripIds: Set<Int>) {
        this.searchRadius = searchRadius
        this.startAddress = startAddress
        this.tripIds = ArrayList(tripIds)
    }

    /**
     * Leaves searchRadius and startAddress null.
     */
    constructor(tripIds: Set<Int>) {
        this.tripIds = ArrayList(tripIds)
    }

}
