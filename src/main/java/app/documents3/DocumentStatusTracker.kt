/*
 * Builds the analytics properties for a tap on "update document" and sends them through the event
 * sink as a screen event.
 */
package app.documents3

import analytics.EventSink
import app.analytics5.TappedUpdateDocumentEvent
import org.joda.time.DateTime
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.driverProfile.ProfileDocumentStatus

class DocumentStatusTracker(private val dispatcher: EventSink) {
    fun trackDocumentStatus(
        screen: String,
        expirationDate: DateTime?,
        docNames: List<String>,
        statuses: List<ProfileDocumentStatus>?
    ) {
        // If the expiration date cannot be formatted, an empty string is sent. If statuses is
        // null, an empty list is sent. Otherwise each status is sent as its display text.
        val properties = mapOf(
            "screen" to screen,
            "expirationDate" to Iso8601UtcDateTypeAdapter.formatUtc(expirationDate).orEmpty(),
            "documentState" to statuses?.map { it.toDisplayText() }.orEmpty(),
            "documentType" to docNames,
        )
        dispatcher.sendScreen(TappedUpdateDocumentEvent(properties))
    }
}
