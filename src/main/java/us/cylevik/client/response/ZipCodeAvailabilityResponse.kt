package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class ZipCodeAvailabilityResponse(
    val zipcode: String?,
    val available: Boolean?
) : ClientObject()
