/*
 * A replaceable list of Ride items with Meta, as a ClientObject.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.Meta

class ExpandedRideGroupResponse(
    var trips: List<Ride>?,
    val meta: Meta?
) : ClientObject()
