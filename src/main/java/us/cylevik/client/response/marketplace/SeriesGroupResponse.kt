/*
 * A list of SeriesRideGroup with ListMetaData, as a ClientObject.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.ClientObject

class SeriesGroupResponse(
    val groups: List<SeriesRideGroup>?,
    val meta: ListMetaData?
) : ClientObject()
