/*
 * Turns sign-up document events into analytics calls on the injected EventSink. Per-document
 * methods use documentTypeLabel to turn a DocumentTypeUi into a readable "documentType" value, put
 * it in a property map and wrap that map in an event object. Some methods send through sendTrack
 * and others through sendScreen. The no-argument methods send events with no properties. The
 * dispatcher is the only state, so calls do not depend on each other and may come in any order.
 */
package app.document.tracking

import analytics.EventSink
import app.analytics.events4.ApplicantDocumentApprovedEvent
import app.analytics.events4.ApplicantDocumentEnterInfoEvent
import app.analytics.events4.ApplicantDocumentInReviewEvent
import app.analytics.events4.ApplicantDocumentRejectedEvent
import app.analytics.events4.ApplicantDocumentResubmitEvent
import app.analytics.events4.ApplicantDocumentStartedEvent
import app.analytics.events4.ConfirmInfoEvent
import app.analytics.events4.DocumentOverviewEvent
import app.analytics.events4.MessageSentEvent
import app.analytics.events4.MilitaryExemptionEvent
import app.analytics.events4.StartCareDriverTrainingEvent
import app.analytics.events4.TappedBackSideEvent
import app.analytics.events4.TappedContactSupportEvent
import app.analytics.events4.TappedEditOnConfirmInfoEvent
import app.analytics.events4.TappedFrontSideEvent
import app.analytics.events4.TappedStartCareDriverTrainingEvent
import app.analytics.events4.TappedUploadDriversLicenseEvent
import app.analytics.events4.TappedUploadInsuranceEvent
import app.analytics.events4.TappedUploadRegistrationEvent
import app.analytics.events4.UploadedDocumentEvent
import app.analytics.events4.UploadedMilitaryExemptionEvent
import app.signup.documents4.LicenseSide
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi

class DocumentAnalytics (
    private val dispatcher: EventSink
) {
    /**
     * The when has no else branch, so adding a DocumentTypeUi constant stops compilation here
     * until it gets a label. For example, VEHICLE_INSURANCE becomes "Insurance".
     */
    private fun documentTypeLabel(docType: DocumentTypeUi) = when(docType) {
        DocumentTypeUi.DRIVERS_LICENSE -> "Driver License"
        DocumentTypeUi.VEHICLE_INSURANCE -> "Insurance"
        DocumentTypeUi.VEHICLE_REGISTRATION -> "Registration"
    }
    fun trackDocumentStart(docType: DocumentTypeUi) {
        dispatcher.sendTrack(
            ApplicantDocumentStartedEvent(
                properties = mapOf(
                    "documentType" to documentTypeLabel(docType),
                )
            )
        )
    }

    fun trackDocumentCapture(docType: DocumentTypeUi) {
        dispatcher.sendTrack(
            ApplicantDocumentApprovedEvent(
                properties = mapOf(
                    "documentType" to documentTypeLabel(docType),
                )
            )
        )
    }

    /**
     * The score is sent unrounded and unchecked under "documentConfidence", so a value such as
     * 0.873f arrives exactly as given.
     */
    fun trackDocumentConfidence(docType: DocumentTypeUi, score: Float) {
        val docName = documentTypeLabel(docType)
        dispatcher.sendTrack(
            ApplicantDocumentEnterInfoEvent(
                properties = mapOf(
                    "documentType" to docName,
                    "documentConfidence" to score,
                )
            )
        )
    }

    fun trackDocumentReview(docType: DocumentTypeUi) {
        dispatcher.sendTrack(
            ApplicantDocumentInReviewEvent(
                properties = mapOf(
                    "documentType" to documentTypeLabel(docType),
                )
            )
        )
    }

    /**
     * The errors list goes in as it is, so an empty list still sends the event, with an empty
     * "documentErrors".
     */
    fun trackDocumentErrors(docType: DocumentTypeUi, errors: List<String>) {
        val eventProps = mapOf(
            "documentType" to documentTypeLabel(docType),
            "documentErrors" to errors
        )
        dispatcher.sendTrack(
            ApplicantDocumentRejectedEvent(
                properties = eventProps
            )
        )
    }

    /**
     * Builds the same two keys as trackDocumentConfidence but wraps them in a different event
     * type.
     */
    fun trackDocumentScore(docType: DocumentTypeUi, score: Float) {
        dispatcher.sendTrack(
            ApplicantDocumentResubmitEvent(
                properties = mapOf(
                    "documentType" to documentTypeLabel(docType),
                    "documentConfidence" to score,
                )
            )
        )
    }

    /**
     * Only FRONT maps to the front-side event. Every other LicenseSide value, including any
     * added later, is recorded as the back side.
     */
    fun trackLicenseSide(sideOfLicense: LicenseSide) {
        val event = when (sideOfLicense) {
            LicenseSide.FRONT -> TappedFrontSideEvent()
            else -> TappedBackSideEvent()
        }
        // License-side taps go through sendScreen, not sendTrack.
        dispatcher.sendScreen(event)
    }
    fun trackDocumentUpload(documentType: DocumentTypeUi) {
        // Unlike trackLicenseSide, this when has no else branch, so each document type needs its
        // own event and a new constant must be added here.
        val event = when (documentType) {
            DocumentTypeUi.DRIVERS_LICENSE -> TappedUploadDriversLicenseEvent()
            DocumentTypeUi.VEHICLE_INSURANCE -> TappedUploadInsuranceEvent()
            DocumentTypeUi.VEHICLE_REGISTRATION -> TappedUploadRegistrationEvent()
        }
        dispatcher.sendScreen(event)
    }
    /**
     * Sends the label, the chosen file types and whether a photo was taken together in one screen
     * event. For example, DRIVERS_LICENSE, ["pdf"] and false give documentType "Driver License",
     * fileTypes ["pdf"] and tookPhoto false.
     */
    fun trackDocumentFilesSubmitted(docType: DocumentTypeUi, fileTypes: List<String>, tookPhoto: Boolean) {
        val props = mapOf(
            "documentType" to documentTypeLabel(docType),
            "fileTypes" to fileTypes,
            "tookPhoto" to tookPhoto,
        )
        dispatcher.sendScreen(
            UploadedDocumentEvent(
                properties = props
            )
        )
    }

    /**
     * Carries only the file types, with no documentType key, because no document type is passed
     * in.
     */
    fun trackFileTypesSelected(fileTypes: List<String>) {
        dispatcher.sendScreen(
            UploadedMilitaryExemptionEvent(
                properties = mapOf(
                    "fileTypes" to fileTypes,
                )
            )
        )
    }

    /**
     * This method and the ones below send events with no properties. The capture and review
     * methods use sendTrack, and the upload methods use sendScreen.
     */
    fun trackCaptureStarted() {
        dispatcher.sendTrack(StartCareDriverTrainingEvent())
    }
    fun trackCaptureCompleted() {
        dispatcher.sendTrack(
            MessageSentEvent()
        )
    }
    fun trackCaptureCancelled() {
        dispatcher.sendTrack(
            MilitaryExemptionEvent()
        )
    }
    fun trackUploadStarted() {
        dispatcher.sendScreen(
            TappedContactSupportEvent()
        )
    }
    fun trackUploadCompleted() {
        dispatcher.sendScreen(
            TappedEditOnConfirmInfoEvent()
        )
    }
    fun trackUploadFailed() {
        dispatcher.sendScreen(
            TappedStartCareDriverTrainingEvent()
        )
    }
    fun trackReviewStarted() {
        dispatcher.sendTrack(DocumentOverviewEvent())
    }
    fun trackReviewCompleted() {
        dispatcher.sendTrack(
            ConfirmInfoEvent()
        )
    }
}
