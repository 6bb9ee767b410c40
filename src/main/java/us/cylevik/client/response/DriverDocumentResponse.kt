/*
 * Holds one driver document's name, expiry time, expiring-soon flag, upload link and upload title;
 * every field may be null.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class DriverDocumentResponse(
    val name: String?,
    val expiresAt: DateTime?,
    val expiresSoon: Boolean?,
    val uploadUrl: String?,
    val uploadTitle: String?
) : ClientObject()
