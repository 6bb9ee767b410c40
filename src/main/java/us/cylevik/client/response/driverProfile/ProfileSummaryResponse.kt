package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.ClientObject

class ProfileSummaryResponse(
    val documentSections: List<DocumentSectionResponse>?
) : ClientObject()
