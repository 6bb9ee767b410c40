/*
 * Reports document-flow analytics: each public method wraps its arguments in a property map and
 * hands one event object to the injected EventSink, which is the class's only state. Every map
 * carries the document name under "documentType"; trackSessionCleared is the exception and sends
 * an event with no properties. Five methods go through sendTrack, while trackSessionCleared and
 * trackDocumentCaptured go through sendScreen. The calls are independent of each other and need no
 * particular order.
 */
package app.analytics.document

import analytics.EventSink
import app.analytics.events4.ApplicantDocumentApprovedEvent
import app.analytics.events4.ApplicantDocumentEnterInfoEvent
import app.analytics.events4.ApplicantDocumentInReviewEvent
import app.analytics.events4.ApplicantDocumentRejectedEvent
import app.analytics.events4.ApplicantDocumentStartedEvent
import app.analytics.events4.TappedContactSupportEvent
import app.analytics.events4.UploadedDocumentEvent

class DocumentAnalytics(
    private val dispatcher: EventSink,
) {

    fun trackDocumentOpened(analyticsDocName: String) {
        val props = "documentType" to analyticsDocName
        dispatcher.sendTrack(
            ApplicantDocumentStartedEvent(mapOf(props))
        )
    }

    fun trackDocumentDeleted(analyticsDocName: String) {
        val props = "documentType" to analyticsDocName
        dispatcher.sendTrack(
            ApplicantDocumentApprovedEvent(mapOf(props))
        )
    }

    /**
     * The raw Float confidence goes in beside the document name, so the map holds two entries, for
     * example documentType plus documentConfidence 0.87f.
     */
    fun trackDocumentConfidence(analyticsDocName: String, confidence: Float) {
        val props = "documentType" to analyticsDocName
        dispatcher.sendTrack(
            ApplicantDocumentEnterInfoEvent(
                mapOf(
                    props,
                    "documentConfidence" to confidence
                )
            )
        )
    }

    fun trackDocumentRejected(analyticsDocName: String) {
        val props = "documentType" to analyticsDocName
        dispatcher.sendTrack(
            ApplicantDocumentInReviewEvent(mapOf(props))
        )
    }

    /**
     * The whole list of error titles is stored as one property value, and an empty list is still
     * sent rather than left out.
     */
    fun trackDocumentErrors(analyticsDocName: String, errorTitles: List<String>) {
        val props = "documentType" to analyticsDocName
        dispatcher.sendTrack(
            ApplicantDocumentRejectedEvent(
                mapOf(
                    props,
                    "documentErrors" to errorTitles
                )
            )
        )
    }

    fun trackSessionCleared() {
        dispatcher.sendScreen(TappedContactSupportEvent())
    }

    /**
     * The map is built inline with three entries: the document name, the list of file types and
     * whether a photo was taken.
     */
    fun trackDocumentCaptured(
        analyticsDocName: String,
        fileTypes: List<String>,
        tookPhoto: Boolean,
    ) {
        dispatcher.sendScreen(
            UploadedDocumentEvent(
                mapOf(
                    "documentType" to analyticsDocName,
                    "fileTypes" to fileTypes,
                    "tookPhoto" to tookPhoto,
                )
            )
        )
    }

}
