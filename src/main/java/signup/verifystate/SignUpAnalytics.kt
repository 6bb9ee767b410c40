package signup.verifystate

import analytics.EventSink
import app.analytics.events3.SignUpPropertyChanged
import org.joda.time.DateTime
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter

/**
 * Analytics helper for sign-up verification events.
 *
 * @property dispatcher Event sink for dispatching analytics events
 */
class SignUpAnalytics(
    private val dispatcher: EventSink,
) {
    /**
     * Tracks when applicant data is reset.
     *
     * @param sourceUrl The current screen name
     */
    fun trackApplicantDataReset(sourceUrl: String) {
        // Each tracker builds a two-entry map: the changed property, plus sourceUrl for the screen
        // where the change was seen.
        val properties = mapOf<String, Any>(
            "applicantDataReset" to true,
            "sourceUrl" to sourceUrl,
        )
        // Every tracker sends its map through sendScreen as a SignUpPropertyChanged event, so all
        // of them arrive as the same event type.
        dispatcher.sendScreen(SignUpPropertyChanged(properties))
    }

    /**
     * Tracks when a new Fountain applicant ID is discovered.
     *
     * @param newId The newly discovered Fountain applicant ID
     * @param sourceUrl The current screen name
     */
    fun trackFountainIdChanged(newId: String, sourceUrl: String) {
        val properties = mapOf<String, Any>(
            "fountainApplicantId" to newId,
            "sourceUrl" to sourceUrl,
        )
        dispatcher.sendScreen(SignUpPropertyChanged(properties))
    }

    /**
     * Tracks when required documents finalization state changes.
     *
     * @param docsFinalized Whether required documents are finalized
     * @param sourceUrl The current screen name
     */
    fun trackDocsFinalized(docsFinalized: Boolean, sourceUrl: String) {
        val properties = mapOf<String, Any>(
            "requiredDocumentsFinalized" to docsFinalized,
            "sourceUrl" to sourceUrl,
        )
        dispatcher.sendScreen(SignUpPropertyChanged(properties))
    }

    /**
     * Tracks when the in-app document upload flow setting changes.
     *
     * @param useDocumentUploadFlow Whether in-app document upload flow should be used
     * @param sourceUrl The current screen name
     */
    fun trackDocumentUploadFlow(useDocumentUploadFlow: Boolean, sourceUrl: String) {
        val properties = mapOf<String, Any>(
            " inAppDocumentUpload" to useDocumentUploadFlow,
            "sourceUrl" to sourceUrl,
        )
        dispatcher.sendScreen(SignUpPropertyChanged(properties))
    }

    /**
     * Tracks when training start time changes.
     *
     * @param trainingStartedAt The time when training was started
     * @param sourceUrl The current screen name
     */
    fun trackTrainingStarted(trainingStartedAt: DateTime?, sourceUrl: String) {
        // If the time is null or cannot be formatted, the string "null" is sent. The key is
        // therefore always present with a string value, never absent.
        val formattedTime = Iso8601UtcDateTypeAdapter.formatUtc(trainingStartedAt) ?: "null"
        val properties = mapOf<String, Any>(
            "trainingStartedAt" to formattedTime,
            "sourceUrl" to sourceUrl,
        )
        dispatcher.sendScreen(SignUpPropertyChanged(properties))
    }
}
