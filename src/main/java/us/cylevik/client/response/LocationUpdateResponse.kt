/*
 * Returns the trip state after a location update and the seconds between location sends.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripState

class LocationUpdateResponse(
    val tripState: TripState?,
    val sendLocationFrequencySeconds: Int?
) : ClientObject()
