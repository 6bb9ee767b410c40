/*
 * A titled section with a count, its DocumentResponse list, messages and button text.
 */
package us.cylevik.client.response.driverProfile

class DocumentSectionResponse(
    val title: String?,
    val count: Int?,
    val documents: List<DocumentResponse>?,
    val messages: List<String>?,
    val buttonText: String?
)
