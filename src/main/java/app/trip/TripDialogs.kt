/*
 * Builds dialog models and shows pickers and alerts used during a trip. It turns resource strings
 * and trip state into GenericDialogFragment.DialogModel values whose buttons each carry an action
 * value for the code that handles the dialog's result. The builder methods only assemble data and
 * show nothing. The picker and location-provider methods instead show a dialog at once on the
 * given Activity. The pick-up and drop-off undo dialogs share one private builder keyed by
 * AnchorTypeUi.
 */
package app.trip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.provider.Settings
import app.assets.SingleChoiceDialog
import app.audio.settings.AudioSetting
import app.driver.profile2.ResourceFormatter
import app.extensions2.getStringWithArgs
import app.extensions2.getUserMessage
import app.extensions2.toLowerCaseDefault
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teltanix.driver.R
import com.teltanix.driver.profile.settings.model.NightModeOption
import com.teltanix.driver.rideFlow.navContainer.model.GeofenceAction
import com.teltanix.driver.rideFlow.navContainer.model.NavWarningAction
import com.teltanix.driver.rideFlow.pickUp.model.UndoAction
import com.teltanix.driver.tripInProgress.nav.model.TermsAction
import us.cylevik.client.data.Trip
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.model.AnchorTypeUi
import us.cylevik.common.model.ErrorDialogAction

object TripDialogs {

    fun buildWrongLocationDialog(
        res: ResourceFormatter,
        trip: Trip
    ): GenericDialogFragment.DialogModel {
        // The anchor type comes from the current waypoint index, the waypoint count and the trip's
        // time anchor, so text and action follow the stop the driver is heading to. Both when
        // expressions have no else, so PICK_UP and DROP_OFF are the only AnchorTypeUi cases.
        val ui = TripWaypoints.currentAnchorType(trip)
        val (bodyRes, btnRes) = when (ui) {
            AnchorTypeUi.PICK_UP -> R.string.wrong_location_body_pu to R.string.wrong_location_action_button_pu
            AnchorTypeUi.DROP_OFF -> R.string.wrong_location_body_do to R.string.wrong_location_action_button_do
        }

        val action = when (ui) {
            AnchorTypeUi.PICK_UP -> GeofenceAction.PICK_UP
            AnchorTypeUi.DROP_OFF -> GeofenceAction.DROP_OFF
        }

        // The title uses confirm_pickup_address for both anchor types. Only the body, the primary
        // label and its GeofenceAction differ, and the text button always sends
        // GeofenceAction.CANCEL.
        return GenericDialogFragment.DialogModel(
            title = res.getString(R.string.confirm_pickup_address),
            body = res.getString(bodyRes),
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    res.getString(btnRes),
                    GenericDialogFragment.ButtonType.PRIMARY,
                    action
                ),
                GenericDialogFragment.ButtonConfig(
                    res.getString(R.string.cancel),
                    GenericDialogFragment.ButtonType.TEXT,
                    GeofenceAction.CANCEL
                )
            )
        )
    }

    /**
     * Built with cancelable = false, so the two buttons, TRY_AGAIN and CANCEL, are the way out.
     * The fixed requestKey lets the caller tell this dialog's result apart from others.
     */
    fun buildTermsDeclinedDialog(
        context: Context
    ) = GenericDialogFragment.DialogModel(
        title = context.getStringWithArgs(R.string.nav_terms_declined_title),
        body = context.getStringWithArgs(R.string.nav_terms_declined_body),
        buttons = listOf(
            GenericDialogFragment.ButtonConfig(
                context.getStringWithArgs(R.string.ok),
                GenericDialogFragment.ButtonType.PRIMARY,
                TermsAction.TRY_AGAIN
            ),
            GenericDialogFragment.ButtonConfig(
                context.getStringWithArgs(R.string.cancel),
                GenericDialogFragment.ButtonType.SECONDARY,
                TermsAction.CANCEL
            )
        ),
        cancelable = false,
        requestKey = "request_key_terms_declined"
    )

    /**
     * distance is inserted, already formatted, into you_are_distance_from_location. ARRIVE
     * confirms arrival despite the distance and CANCEL backs out.
     */
    fun buildArriveConfirmDialog(
        res: ResourceFormatter,
        distance: String
    ) = GenericDialogFragment.DialogModel(
        title = res.getString(R.string.are_you_sure),
        body = res.getString(R.string.you_are_distance_from_location, distance),
        buttons = listOf(
            GenericDialogFragment.ButtonConfig(
                res.getString(R.string.yes_arrived),
                GenericDialogFragment.ButtonType.PRIMARY,
                GeofenceAction.ARRIVE
            ),
            GenericDialogFragment.ButtonConfig(
                res.getString(R.string.cancel),
                GenericDialogFragment.ButtonType.TEXT,
                GeofenceAction.CANCEL
            )
        )
    )

    fun showAudioSettingsPicker(
        activity: Activity,
        selectedIndex: Int,
        result: (AudioSetting) -> Unit
    ) {
        // Lists every AudioSetting in declaration order, so selectedIndex must be the current
        // setting's ordinal. A null selection is dropped, and result runs only for a chosen item.
        SingleChoiceDialog.showSingleChoiceDialog(
            activity = activity,
            items = AudioSetting.values(),
            titleRes = R.string.audio_settings_title,
            selectedIndex = selectedIndex,
            onItemSelected = { it?.let(result) }
        )
    }

    fun showNightModePicker(
        activity: Activity,
        selectedIndex: Int,
        result: (NightModeOption) -> Unit
    ) {
        // Same pattern as the audio picker: selectedIndex indexes NightModeOption.values(), and a
        // null selection never reaches result.
        SingleChoiceDialog.showSingleChoiceDialog(
            activity = activity,
            items = NightModeOption.values(),
            titleRes = R.string.map_settings_title,
            selectedIndex = selectedIndex,
            onItemSelected = { it?.let(result) }
        )
    }

    fun showLocationProvidersDialog(activity: Activity) {
        val message = activity.getString(R.string.trip_in_progress_no_location_providers_msg)
        val okButtonTitle = activity.getString(R.string.trip_in_progress_no_location_providers_btn)

        // Not cancelable and with a single button, whose click opens the system location source
        // settings. The dialog is created and shown immediately on activity.
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(okButtonTitle) { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.create().show()
    }

    /**
     * Both buttons carry NavWarningAction values and neither is a cancel, leaving the choice
     * between falling back to Google Maps and contacting support.
     */
    fun buildNavErrorDialog(res: ResourceFormatter): GenericDialogFragment.DialogModel {
        return GenericDialogFragment.DialogModel(
            iconResId = R.drawable.caution_triangle,
            title = res.getString(R.string.start_nav_error_title),
            body = res.getString(R.string.start_nav_error_body),
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    res.getString(R.string.use_google_maps_instead),
                    GenericDialogFragment.ButtonType.PRIMARY,
                    NavWarningAction.USE_GOOGLE_MAPS
                ),
                GenericDialogFragment.ButtonConfig(
                    res.getString(R.string.contact_support_cap),
                    GenericDialogFragment.ButtonType.SECONDARY,
                    NavWarningAction.CONTACT_SUPPORT
                )
            )
        )
    }

    fun buildStopNavDialog(res: ResourceFormatter): GenericDialogFragment.DialogModel {
        return GenericDialogFragment.DialogModel(
            iconResId = R.drawable.caution_triangle,
            title = res.getString(R.string.stop_nav_warning_title),
            body = res.getString(R.string.stop_nav_warning_body),
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    res.getString(R.string.stop_navigation),
                    GenericDialogFragment.ButtonType.PRIMARY,
                    NavWarningAction.STOP_NAVIGATION
                ),
                GenericDialogFragment.ButtonConfig(
                    res.getString(R.string.cancel),
                    GenericDialogFragment.ButtonType.SECONDARY,
                    NavWarningAction.CANCEL
                )
            )
        )
    }

    /**
     * tryAgainKey lets a caller give the retry button its own Parcelable, so several error dialogs
     * on one screen can be told apart. EXIT stays fixed, the body comes from getUserMessage on e,
     * and cancelable is false.
     */
    fun buildErrorDialog(
        e: Throwable,
        context: Context,
        tryAgainKey: Parcelable = ErrorDialogAction.TRY_AGAIN
    ): GenericDialogFragment.DialogModel {
        return GenericDialogFragment.DialogModel(
            iconResId = R.drawable.caution_triangle,
            title = context.getString(R.string.oops),
            body = e.getUserMessage(context),
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    context.getString(R.string.try_again_cap),
                    GenericDialogFragment.ButtonType.PRIMARY,
                    tryAgainKey
                ),
                GenericDialogFragment.ButtonConfig(
                    context.getString(R.string.cancel),
                    GenericDialogFragment.ButtonType.SECONDARY,
                    ErrorDialogAction.EXIT
                )
            ),
            cancelable = false
        )
    }

    fun buildDropOffUndoDialog(
        riderName: String,
        context: Context
    ) = buildUndoDialog(AnchorTypeUi.DROP_OFF, riderName, context)

    fun buildPickUpUndoDialog(
        riderName: String,
        context: Context
    ) = buildUndoDialog(AnchorTypeUi.PICK_UP, riderName, context)

    /**
     * Shared by buildDropOffUndoDialog and buildPickUpUndoDialog. anchorType picks both the
     * wording and the UndoAction sent by the primary button, while the secondary button always
     * sends UndoAction.CANCEL.
     */
    private fun buildUndoDialog(
        anchorType: AnchorTypeUi,
        riderName: String,
        context: Context
    ): GenericDialogFragment.DialogModel {

        // The lowercased noun is placed into the title together with riderName, so it reads
        // mid-sentence.
        val noun = when (anchorType) {
            AnchorTypeUi.DROP_OFF -> context.getStringWithArgs(R.string.dropoff_noun).toLowerCaseDefault()
            AnchorTypeUi.PICK_UP -> context.getStringWithArgs(R.string.pickup_noun).toLowerCaseDefault()
        }

        // The button takes a separate form of the noun. For drop-off it has its own
        // drop_off_noun_cap string, while pick-up reuses pickup_noun as returned, without
        // lowercasing.
        val capNoun = when (anchorType) {
            AnchorTypeUi.DROP_OFF -> context.getStringWithArgs(R.string.drop_off_noun_cap)
            AnchorTypeUi.PICK_UP -> context.getStringWithArgs(R.string.pickup_noun)
        }

        val title = context.getStringWithArgs(R.string.undo_action_for_rider_title,
            noun,
            riderName
        )

        // The label joins the undo string and capNoun with a single space rather than through a
        // format resource.
        val buttonText = context.getStringWithArgs(R.string.undo) + " " + capNoun
        val action = when (anchorType) {
            AnchorTypeUi.DROP_OFF -> UndoAction.DROP_OFF
            AnchorTypeUi.PICK_UP -> UndoAction.PICK_UP
        }

        return GenericDialogFragment.DialogModel(
            title = title,
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    buttonText,
                    GenericDialogFragment.ButtonType.PRIMARY,
                    action
                ),
                GenericDialogFragment.ButtonConfig(
                    context.getStringWithArgs(R.string.never_mind_cap),
                    GenericDialogFragment.ButtonType.SECONDARY,
                    UndoAction.CANCEL
                )
            )
        )
    }
}
