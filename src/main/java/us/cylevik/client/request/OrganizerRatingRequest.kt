/*
 * Carries a rating value as text, an optional comment and a future-match preference flag.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject

class OrganizerRatingRequest(
    val value: String,
    val comment: String?,
    val prefersFutureMatch: Boolean
) : ClientObject()
