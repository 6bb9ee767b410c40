package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class LocationUpdateResponse(
    val sendLocationFrequencySeconds: Int?
) : ClientObject()
