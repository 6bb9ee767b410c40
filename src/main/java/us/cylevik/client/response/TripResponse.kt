/*
 * Wraps a single nullable Trip, in the same shape as TripListingResponse.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Trip

class TripResponse(
    val trip: Trip?
) : ClientObject()
