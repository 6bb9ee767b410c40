package us.cylevik.client.response.marketplace

import us.cylevik.client.data.ClientObject

class RideGroupResponse(
    val rideGroups: List<RideGroup>?,
    val meta: ListMetaData?
) : ClientObject()
