/*
 * Reports document-upload analytics through an EventSink: one method sends StartDocumentsEvent as
 * a screen event, the other TappedStartDocumentsEvent as a track event, each carrying the given
 * flag in a one-entry property map.
 */
package app.documents5

import analytics.EventSink
import app.analytics.events4.StartDocumentsEvent
import app.analytics.events4.TappedStartDocumentsEvent

class DocumentUploadActions(
    private val dispatcher: EventSink
) {
    fun enableInAppDocumentUpload(inAppDocumentUpload: Boolean) {
        val props = mapOf(
            " inAppDocumentUpload" to inAppDocumentUpload
        )
        dispatcher.sendScreen(StartDocumentsEvent(props))
    }

    fun disableInAppDocumentUpload(inAppDocumentUpload: Boolean) {
        val props = mapOf(
            " inAppDocumentUpload" to inAppDocumentUpload
        )
        dispatcher.sendTrack(TappedStartDocumentsEvent(props))
    }

}
