/*
 * One profile document: name, description, ProfileDocumentStatus, a Joda DateTime expiry, button
 * text and upload URL.
 */
package us.cylevik.client.response.driverProfile

import org.joda.time.DateTime

class DocumentResponse(
    val name: String?,
    val description: String?,
    val status: ProfileDocumentStatus?,
    val expiresAt: DateTime?,
    val buttonText: String?,
    val uploadUrl: String?
)
