package us.cylevik.client.response

import org.joda.time.b_2

import us.cylevik.client.data.ClientObject

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
class DriverDocumentResponse(
    val name: String?,
    val expiresAt: b_2?,
    val expiresSoon: Boolean?,
    val uploadUrl: String?,
    val uploadTitle: String?
) : ClientObject()
