package us.cylevik.client.response.driverProfile

/**
 * True when any document of any section has the given status.
 */
fun List<DocumentSectionResponse>.hasDocStatus(status: ProfileDocumentStatus): Boolean =
    any { section -> section.documents?.any { it.status == status } == true }
