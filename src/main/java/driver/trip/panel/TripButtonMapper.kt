package driver.trip.panel

import app.assets.DateFormatter
import app.ixsato.TripLeaveModel
import ixsato.isActiveTrip
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.extensions2.isSameDate
import app.extensions2.toLowerCaseDefault
import app.resources.CheckinTimeWindow
import com.teltanix.driver.R
import com.teltanix.driver.tripDetails.model.DetailsButtonAction
import com.teltanix.driver.view.buttonWithHeader.ButtonWithHeaderView
import org.joda.time.DateTime
import org.joda.time.Minutes
import ixteVan.TripWindowHelper
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

/**
 * Maps a trip's state and check-in window to the single action button shown on the trip panel.
 */
class TripButtonMapper(
    private val res: ResourceFormatter,
    private val prefs: DriverHomeInfo
) {
    fun buildUiModel(dataModel: TripLeaveModel): ButtonWithHeaderView.UiModel {
        // Computed once so every branch below sees the same check-in window result.
        val inCheckinWindow = isCheckInWindowOpen(dataModel.trip)
        // Throws if the trip has no state.
        val state = dataModel.trip.state!!
        return when {
            // Checked first, so the other-active-ride model wins over resume and every state-based
            // button whenever the window is open and isActiveTrip holds.
            inCheckinWindow && isActiveTrip(dataModel) -> otherActiveRideModel()
            state == TripState.IN_PROGRESS || state == TripState.WAITING -> resumeButtonModel()
            dataModel.trip.state == TripState.CLAIMED -> claimedButtonModel(inCheckinWindow, dataModel)
            dataModel.trip.state == TripState.CHECKED_IN -> buttonForLeaveBy(dataModel.leaveBy)
            else -> claimedButtonModel(inCheckinWindow, dataModel)
        }
    }

    /**
     * The defaults are read on each call, so a changed driver region or the current clock is
     * picked up; a null region is passed straight to the helper.
     */
    private fun isCheckInWindowOpen(
        trip: Trip, region: Region? = prefs.driver?.region, now: DateTime = DateTime()
    ) =
        TripWindowHelper.isCheckinAllowed(trip, region, now)

    private fun futureButtonModel() =
        ButtonWithHeaderView.UiModel(
            bodyText = res.getString(R.string.claimed_ride_button_body_future),
            titleText = res.getString(R.string.claimed_ride_button_title_future),
            actionEnabled = false
        )

    private fun checkInButtonModel(
        model: TripLeaveModel, region: Region? = prefs.driver?.region
    ): ButtonWithHeaderView.UiModel {
        val window = CheckinTimeWindow.forTrip(model.trip, region)
        // Window end is shown in the trip's own time zone and lowercased by the helper.
        val endTime =
            toLowerCaseDefault(DateFormatter.formatDate(window.windowEnd, "h:mm a", model.trip.timeZoneName))
        return ButtonWithHeaderView.UiModel(
            headerText = res.getString(R.string.check_in_by_time, endTime),
            bodyText = res.getString(R.string.to_confirm_drive_ride),
            titleText = res.getString(R.string.check_in),
            action = DetailsButtonAction.CHECK_IN,
            actionEnabled = true
        )
    }

    private fun todayButtonModel(
        checkInAt: DateTime, timeZone: String
    ): ButtonWithHeaderView.UiModel {
        val checkInTime =
            toLowerCaseDefault(DateFormatter.formatDate(checkInAt, "h:mm a", timeZone))
        return ButtonWithHeaderView.UiModel(
            titleText = res.getString(R.string.claimed_ride_button_title_today, checkInTime),
            bodyText = res.getString(R.string.claimed_ride_button_body_today),
            actionEnabled = false
        )
    }

    private fun tomorrowButtonModel() =
        ButtonWithHeaderView.UiModel(
            titleText = res.getString(R.string.claimed_ride_button_title_tomorrow),
            bodyText = res.getString(R.string.claimed_ride_button_body_tomorrow),
            actionEnabled = false
        )

    /**
     * Same header and body as the check-in model, but with no action and disabled, so check-in
     * needs didScrollToBottom first.
     */
    private fun scrollToCheckInModel(
        model: TripLeaveModel,
        region: Region? = prefs.driver?.region
    ): ButtonWithHeaderView.UiModel {
        val window = CheckinTimeWindow.forTrip(model.trip, region)
        val endTime =
            toLowerCaseDefault(DateFormatter.formatDate(window.windowEnd, "h:mm a", model.trip.timeZoneName))
        return ButtonWithHeaderView.UiModel(
            headerText = res.getString(R.string.check_in_by_time, endTime),
            bodyText = res.getString(R.string.to_confirm_drive_ride),
            titleText = res.getString(R.string.scroll_to_check_in),
            actionEnabled = false
        )
    }

    private fun earlyButtonModel() =
        ButtonWithHeaderView.UiModel(
            headerText = res.getString(R.string.claimed_ride_header_early),
            titleText = res.getString(R.string.claimed_ride_button_title_early),
            bodyText = res.getString(R.string.claimed_ride_button_body_early),
            action = DetailsButtonAction.START,
            actionEnabled = true
        )

    private fun leaveNowButtonModel() =
        ButtonWithHeaderView.UiModel(
            headerText = res.getString(R.string.claimed_ride_header_leave_now),
            titleText = res.getString(R.string.im_on_my_way),
            bodyText = res.getString(R.string.claimed_ride_button_body_leave_now),
            action = DetailsButtonAction.START,
            actionEnabled = true,
            startWarning = true
        )

    private fun noLocationButtonModel() =
        ButtonWithHeaderView.UiModel(
            headerText = res.getString(R.string.checked_in_no_location_title),
            titleText = res.getString(R.string.im_on_my_way),
            bodyText = res.getString(R.string.checked_in_no_location_body),
            action = DetailsButtonAction.START,
            actionEnabled = true
        )

    private fun onTimeButtonModel() =
        ButtonWithHeaderView.UiModel(
            headerText = res.getString(R.string.claimed_ride_header_on_time),
            titleText = res.getString(R.string.im_on_my_way),
            bodyText = res.getString(R.string.claimed_ride_button_body_on_time),
            action = DetailsButtonAction.START,
            actionEnabled = true,
            startWarning = true
        )

    // Picks the start button from how far ahead of now the leave-by time lies
    private fun buttonForLeaveBy(leaveBy: DateTime?, now: DateTime = DateTime()) =
        when {
            leaveBy == null -> noLocationButtonModel()
            Minutes.minutesBetween(now, leaveBy).minutes > 20 -> earlyButtonModel()
            Minutes.minutesBetween(now, leaveBy).minutes < 21 && Minutes.minutesBetween(
                now,
                leaveBy
            ).minutes >= 0 -> onTimeButtonModel()
            else -> leaveNowButtonModel()
        }

    private fun claimedButtonModel(
        inWindow: Boolean,
        model: TripLeaveModel,
        now: DateTime = DateTime(),
        region: Region? = prefs.driver?.region
    ): ButtonWithHeaderView.UiModel {
        return when {
            inWindow -> {
                when {
                    model.didScrollToBottom -> checkInButtonModel(model)
                    else -> scrollToCheckInModel(model)
                }
            }
            else -> {
                // Only reached outside the window; throws if the trip has no planned start.
                val date = model.trip.plannedStartsAt!!
                val window = CheckinTimeWindow.forTrip(model.trip, region)
                when {
                    // Outside the window on the start date, the title shows windowBegin, when
                    // check-in opens.
                    isSameDate(date, now) -> todayButtonModel(
                        window.windowBegin,
                        model.trip.timeZoneName
                    )
                    // A planned start matching neither now nor now.Z(1) falls to the future model.
                    isSameDate(date, now.Z(1)) -> tomorrowButtonModel()
                    else -> futureButtonModel()
                }
            }
        }
    }

    private fun otherActiveRideModel() =
        ButtonWithHeaderView.UiModel(
            headerText = res.getString(R.string.claimed_ride_header_other_active_ride),
            titleText = res.getString(R.string.claimed_ride_button_title_other_active_ride),
            actionEnabled = false
        )

    private fun resumeButtonModel() =
        ButtonWithHeaderView.UiModel(
            action = DetailsButtonAction.RESUME,
            actionEnabled = true,
            startWarning = true,
            titleText = res.getString(R.string.claimed_ride_button_title_resume)
        )

    companion object
}
