/*
 * A rating is required. waypointId, comment and feedback default to null, so callers can pass only
 * a rating.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientResource
import us.cylevik.client.data.DriverTripRating

class DriverTripFeedback(
    val rating: DriverTripRating,
    val waypointId: String? = null,
    val comment: String? = null,
    val feedback: List<String>? = null
) : ClientResource()
