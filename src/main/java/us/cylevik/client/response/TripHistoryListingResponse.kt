/*
 * Pairs a TripHistoryListingList with Meta, both nullable, in one ClientObject response.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripHistoryListingList

class TripHistoryListingResponse(
    val trips: TripHistoryListingList?,
    val meta: Meta?
) : ClientObject()
