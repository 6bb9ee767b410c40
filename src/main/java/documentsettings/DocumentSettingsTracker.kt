/*
 * Turns profile and settings screen actions into analytics events and hands them to an EventSink,
 * some through sendScreen and others through sendTrack. Every event's properties include the
 * driver slug that commonParams adds after the event-specific entries. trackDocuments groups
 * document names by section status and passes them to trackDocumentStatus, which sends one event
 * holding four lists.
 */
package documentsettings

import analytics.EventSink
import app.analytics.events2.AudioSettingsEvent
import app.analytics.events2.InAppNavSettingsEvent
import app.analytics.events2.MapDisplaySettingsEvent
import app.analytics.geofence.ToggledGeofenceReminderEvent
import app.audio.settings.AudioSetting
import app.documents3.DocumentStatusTracker
import app.driver.profile2.DriverHomeInfo
import com.teltanix.driver.profile.settings.model.NightModeOption
import events.LoggedOutEvent
import events.TapConfirmDeleteAccountEvent
import events.TapContactDriverSupportEvent
import events.TapDeleteAccountEvent
import events.TapExitProfileEvent
import events.TapSignOutInsteadEvent
import events.TapUrgentRideToggleEvent
import events.ViewedAccountDetailsEvent
import events.ViewedAdvancedQualificationsEvent
import events.ViewedProfileDocumentsEvent
import events.ViewedProfileSettingsEvent
import events.ViewedVehiclesEvent
import us.cylevik.client.response.driverProfile.DocumentSectionResponse
import us.cylevik.client.response.driverProfile.ProfileDocumentStatus

class DocumentSettingsTracker(
    private val dispatcher: EventSink,
    private val prefs: DriverHomeInfo,
    val commonDocAnalytics: DocumentStatusTracker,
) {

    /**
     * A missing driver gives an empty slug rather than null, so every event built here carries the
     * "velvaVex" key.
     */
    private fun commonParams() = mapOf("velvaVex" to (prefs.getDriver()?.slug ?: ""))

    fun trackInAppNavigation(value: Boolean) {
        dispatcher.sendScreen(
            InAppNavSettingsEvent(
                mutableMapOf<String, Any>(
                    "inAppNavEnabled" to value
                ).apply {
                    // This is added after the event's own keys, so on a shared key the common
                    // value would win; no key used in this class clashes with it.
                    putAll(commonParams())
                }
            )
        )
    }

    fun trackAudioSetting(state: AudioSetting) {
        // The when covers each AudioSetting value with no else branch, so a new enum value will
        // not compile until it gets a label here.
        val name = when (state) {
            AudioSetting.ALL_AUDIO -> "All"
            AudioSetting.ALERTS_ONLY -> "Alerts"
            AudioSetting.NO_AUDIO -> "None"
        }

        dispatcher.sendScreen(
            AudioSettingsEvent(
                mutableMapOf<String, Any>(
                    "audioSetting" to name
                ).apply {
                    putAll(commonParams())
                }
            )
        )
    }

    fun trackDisplaySetting(mode: NightModeOption) {
        // Like the audio mapping, this is exhaustive and gives each night mode option the label
        // sent as displaySetting.
        val name = when (mode) {
            NightModeOption.AUTOMATIC -> "Auto"
            NightModeOption.ALWAYS_DAY -> "Day"
            NightModeOption.ALWAYS_NIGHT -> "Night"
        }

        dispatcher.sendScreen(
            MapDisplaySettingsEvent(
                mutableMapOf<String, Any>(
                    "displaySetting" to name
                ).apply {
                    putAll(commonParams())
                }
            )
        )
    }

    /**
     * This sends the confirm-delete event, while trackDeleteAccountDialogShown sends the
     * delete-account tap event, so method names and event names do not line up one to one.
     */
    fun trackDeleteAccountSelected() {
        dispatcher.sendScreen(
            TapConfirmDeleteAccountEvent(
                commonParams()
            )
        )
    }

    fun trackLocationSelected(location: String) {
        dispatcher.sendScreen(
            TapContactDriverSupportEvent(
                mutableMapOf<String, Any>(
                    "location" to location
                ).apply {
                    putAll(commonParams())
                }
            )
        )
    }

    fun trackDeleteAccountDialogShown() {
        dispatcher.sendScreen(
            TapDeleteAccountEvent(
                commonParams()
            )
        )
    }

    fun trackClosed() {
        dispatcher.sendScreen(
            TapExitProfileEvent(
                commonParams()
            )
        )
    }

    fun trackFlow(location: String) {
        dispatcher.sendScreen(
            LoggedOutEvent(
                mutableMapOf<String, Any>(
                    "location" to location
                ).apply {
                    putAll(commonParams())
                }
            )
        )
    }

    fun trackSignOutSelected() {
        dispatcher.sendScreen(
            TapSignOutInsteadEvent(
                commonParams()
            )
        )
    }

    fun trackEnabledChange(enabled: Boolean) {
        dispatcher.sendScreen(
            ToggledGeofenceReminderEvent(
                mutableMapOf<String, Any>(
                    "enabled" to enabled,
                    "location" to "settings",
                ).apply {
                    putAll(commonParams())
                }
            )
        )
    }

    fun trackToggleState(uiState: Boolean) {
        val state = if (uiState) "turnedOn" else "turnedOff"

        dispatcher.sendScreen(
            TapUrgentRideToggleEvent(
                mutableMapOf<String, Any>(
                    "toggleState" to state
                ).apply {
                    putAll(commonParams())
                }
            )
        )
    }

    fun trackPressed() {
        // Unlike the setting-change methods above, this and the other viewed-screen methods go
        // through sendTrack rather than sendScreen.
        dispatcher.sendTrack(
            ViewedAccountDetailsEvent(
                commonParams()
            )
        )
    }

    fun trackPressedAlternate() {
        dispatcher.sendTrack(
            ViewedAdvancedQualificationsEvent(
                commonParams()
            )
        )
    }

    fun trackDocuments(apiResponse: List<DocumentSectionResponse>) {
        // These stay null unless a section with that status is seen; trackDocumentStatus turns
        // null into an empty list.
        var expiredDocuments: List<String?>? = null
        var expiringSoonDocuments: List<String?>? = null
        var inReviewDocuments: List<String?>? = null
        var upToDateDocuments: List<String?>? = null

        apiResponse.forEach { requirement ->
            val documents = requirement.documents
            // A section's status is taken from its first document
            val status = documents?.firstOrNull()?.status

            // Null document names are kept as null entries in the list.
            val list = documents?.map { document -> document.name }

            // Each matching section replaces the list for its status rather than adding to it, so
            // two EXPIRED sections named [a] and then [b] leave [b]. Any other status, or the null
            // status of a section with no or empty documents, changes nothing.
            when (status) {
                ProfileDocumentStatus.EXPIRED ->
                    expiredDocuments = list
                ProfileDocumentStatus.EXPIRING_SOON ->
                    expiringSoonDocuments.apply { expiringSoonDocuments = list }
                ProfileDocumentStatus.IN_REVIEW ->
                    inReviewDocuments = list
                ProfileDocumentStatus.UP_TO_DATE ->
                    upToDateDocuments = list

                else -> {}
            }
        }

        trackDocumentStatus(
            expiredDocuments = expiredDocuments,
            expiringSoonDocuments = expiringSoonDocuments,
            inReviewDocuments = inReviewDocuments,
            upToDateDocuments = upToDateDocuments
        )
    }

    /**
     * This can be called directly with grouped lists as well as through trackDocuments. A null
     * list is sent as an empty one, so the event always holds all four keys plus velvaVex.
     */
    fun trackDocumentStatus(
        expiredDocuments: List<String?>?,
        expiringSoonDocuments: List<String?>?,
        inReviewDocuments: List<String?>?,
        upToDateDocuments: List<String?>?
    ) {
        dispatcher.sendTrack(
            ViewedProfileDocumentsEvent(
                mutableMapOf<String, Any>(
                    "expiredDocuments" to (expiredDocuments ?: emptyList<String>()),
                    "expiringSoonDocuments" to (expiringSoonDocuments ?: emptyList<String>()),
                    "inReviewDocuments" to (inReviewDocuments ?: emptyList<String>()),
                    "upToDateDocuments" to (upToDateDocuments ?: emptyList<String>()),
                ).apply {
                    putAll(commonParams())
                }
            )
        )
    }

    fun trackSettingsViewed() {
        dispatcher.sendTrack(
            ViewedProfileSettingsEvent(
                commonParams()
            )
        )
    }

    fun trackVehiclesViewed() {
         dispatcher.sendTrack(
            ViewedVehiclesEvent(
                commonParams()
            )
        )
    }
}
