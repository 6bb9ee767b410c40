/*
 * A terms document's url and version, with optional acceptance and publication times.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class TermsResponse(
    val url: String,
    var version: String,
    var acceptedAt: DateTime?,
    var publishedAt: DateTime?,
) : ClientObject()
