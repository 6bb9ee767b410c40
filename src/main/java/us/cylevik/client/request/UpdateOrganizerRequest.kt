/*
 * Wraps one Organizer as the request's organizer field.
 */
package us.cylevik.client.request

import us.cylevik.client.data.Organizer

class UpdateOrganizerRequest(
    val organizer: Organizer
)
