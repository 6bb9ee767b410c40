/*
 * Reports whether one zip code string is open; the nested holder and both its fields are nullable.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class ZipCodeAvailabilityResponse(
    val zipcode: ZipcodeAvailability?
) : ClientObject() {
    class ZipcodeAvailability(
        val zipcode: String?,
        val isOpen: Boolean?
    )
}
