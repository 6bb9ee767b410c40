/*
 * Builds the description, button labels and state for the rider action panel from the panel's
 * setup model. buildPanelState picks one rider tab and then branches on the stop's anchor type to
 * the pick-up or drop-off builder. Each builder returns either a completed variant with an undo
 * button or a pending variant. Times are formatted in the trip's time zone, and parts of the
 * description are set in a bold typeface.
 */
package app.cyronix

import android.content.Context
import app.assets.DateFormatter
import app.assets.TypefaceProvider.getCentraNo2Bold
import app.extensions2.getStringWithArgs
import app.extensions2.toLowerCaseDefault
import app.extensions2.typefaceSubstring
import app.extensions2.withTypeface
import app.ixnotia.RiderActionState
import app.ixnotia.RiderActionUiModel
import com.teltanix.driver.R
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView
import com.teltanix.driver.view.riderTab.RiderTabItem
import org.joda.time.DateTime
import us.cylevik.common.model.AnchorTypeUi

object RiderActionUtil {
    private fun buildDropOffInfo(
        scheduledTime: DateTime,
        mustBeMet: Boolean,
        completed: Boolean,
        timeZone: String?,
        context: Context
    ): RiderActionUiModel {
        // A completed drop-off shows the undo option instead of the scheduled time.
        if (completed) {
            return RiderActionUiModel(
                description = context.getStringWithArgs(R.string.rider_dropped_off),
                actionButtonText = context.getStringWithArgs(R.string.drop_off_next_rider),
                secondaryButtonText = context.getStringWithArgs(R.string.undo_drop_off),
                state = RiderActionState.DROP_OFF_COMPLETE
            )
        }
        // Formatted in the trip's time zone with the 12-hour pattern, then lower-cased, e.g. 3:05
        // pm.
        val formattedTime = DateFormatter.formatDate(scheduledTime, "h:mm a", timeZone).toLowerCaseDefault()
        val timeString = context.getStringWithArgs(R.string.scheduled_drop_off_time, formattedTime)
            .withTypeface(getCentraNo2Bold(context)!!)
        // Must-be-met riders get a second button for trouble locating the responsible adult;
        // others get none.
        return if (mustBeMet) {
            // Both pending drop-off variants share the same time description, and mustBeMet
            // changes only the buttons and the state.
            RiderActionUiModel(
                description = timeString,
                actionButtonText = context.getStringWithArgs(R.string.confirm_drop_off_must_be_met),
                secondaryButtonText = context.getStringWithArgs(R.string.trouble_locating_responsible_adult),
                state = RiderActionState.READY_TO_DROP_OFF_WITH_ADULT
            )
        } else {
            RiderActionUiModel(
                description = timeString,
                actionButtonText = context.getStringWithArgs(R.string.confirm_drop_off),
                state = RiderActionState.READY_TO_DROP_OFF
            )
        }
    }

    private fun buildPickUpInfo(
        name: String?,
        noShowDeadline: DateTime,
        completed: Boolean,
        timeZone: String?,
        context: Context
    ): RiderActionUiModel {
        // A picked-up rider gets the undo-pickup button and PICKUP_COMPLETE, whatever the
        // deadline.
        if (completed) {
            return RiderActionUiModel(
                description = context.getStringWithArgs(R.string.rider_picked_up),
                actionButtonText = context.getStringWithArgs(R.string.pick_up_next_rider),
                secondaryButtonText = context.getStringWithArgs(R.string.undo_pickup),
                state = RiderActionState.PICKUP_COMPLETE
            )
        }

        // name may be null and is passed to the format string as it is.
        val actionText = context.getStringWithArgs(R.string.pick_up_rider_name, name)
        // Every pending pick-up offers the can't-find-rider button, whether or not the deadline
        // has passed.
        val secondaryButtonText = context.getStringWithArgs(R.string.cant_find_rider_button_text)

        val primaryText = when {
            // Compares a new DateTime with the deadline: one branch shows the deadline with its time in
            // bold, the other prompts pick-up by name.
            DateTime().isBefore(noShowDeadline) -> {
                // The same formatted time is passed both as the format argument and as the
                // substring to style, so only that text within the disclaimer gets the bold
                // typeface.
                val formattedTime = DateFormatter.formatDate(noShowDeadline, "h:mm a", timeZone).toLowerCaseDefault()
                context.getStringWithArgs(R.string.no_show_wait_time_disclaimer, formattedTime)
                    .typefaceSubstring(getCentraNo2Bold(context), formattedTime)
            }
            else -> context.getStringWithArgs(R.string.time_to_pick_up_rider_name, name)
        }

        // Both deadline branches share READY_TO_PICK_UP, and only the description differs.
        return RiderActionUiModel(
            description = primaryText,
            actionButtonText = actionText,
            secondaryButtonText = secondaryButtonText,
            state = RiderActionState.READY_TO_PICK_UP
        )
    }

    /**
     * overrideSelectedTab lets the caller show a tab other than the one flagged as selected.
     */
    fun buildPanelState(
        model: CyroNixPanelView.UiSetUpModel,
        context: Context,
        overrideSelectedTab: RiderTabItem? = null
    ): RiderActionUiModel {
        // Falls back from the override to the flagged tab to the first tab; only an empty list
        // with no override throws.
        val selectedTab = overrideSelectedTab
            ?: model.riders.firstOrNull { it.selected }
            ?: model.riders.firstOrNull()
            ?: throw IllegalArgumentException("RiderTabItem must have exactly one selected item in RiderActionUtil. Did not find selected item. List size = ${model.riders.size}")

        // With no else branch, this when must cover every AnchorTypeUi value, so adding a value
        // requires a new branch here.
        return when (model.anchorType) {
            // A null deadline becomes the current time. The DateTime that buildPickUpInfo creates
            // later is not before that instant, so the panel shows the time-to-pick-up prompt
            // rather than the wait disclaimer.
            AnchorTypeUi.PICK_UP -> buildPickUpInfo(
                name = selectedTab.firstName,
                noShowDeadline = model.noShowDeadline ?: DateTime(),
                completed = selectedTab.completed,
                timeZone = model.timeZoneName,
                context = context
            )
            // Drop-off uses the stop's scheduled time and the rider's mustBeMet flag, and ignores
            // the first name and the no-show deadline.
            AnchorTypeUi.DROP_OFF -> buildDropOffInfo(
                scheduledTime = model.scheduledTime,
                mustBeMet = selectedTab.mustBeMet,
                completed = selectedTab.completed,
                timeZone = model.timeZoneName,
                context = context
            )
        }
    }
}
