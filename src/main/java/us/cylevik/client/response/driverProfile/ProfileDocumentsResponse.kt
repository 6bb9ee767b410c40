/*
 * Wraps the nullable list of document sections as a ClientObject response.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.ClientObject

class ProfileDocumentsResponse(
    val documentSections: List<DocumentSectionResponse>?
) : ClientObject()
