/*
 * A replaceable list of RideGroup with ListMetaData filter counts.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.ClientObject

class RideGroupResponse(
    var rideGroups: List<RideGroup>?,
    val meta: ListMetaData?
) : ClientObject()
