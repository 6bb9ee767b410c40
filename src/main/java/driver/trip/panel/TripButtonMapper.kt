/*
 * Turns a trip and its leave-by data into the single action button, with optional header and body,
 * shown on a claimed trip's panel. buildUiModel first checks whether the check-in window is open,
 * then picks one of the private builders by trip state. Claimed trips branch further on the
 * window, on scroll progress and on the planned start day. Checked-in trips branch on the minutes
 * left until leave-by. Each builder reads only strings from res and, where needed, the driver's
 * region from prefs, so nothing is kept between calls.
 */
package driver.trip.panel

import app.assets.DateFormatter
import app.ixsato.TripLeaveModel
import app.ixsato.isActiveTripChanged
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
 * res supplies every label. prefs is read only for the current driver's region, which the helpers
 * fetch as a default argument on each call, so a region change takes effect on the next build.
 */
class TripButtonMapper(
    private val res: ResourceFormatter,
    private val prefs: DriverHomeInfo
) {
    fun buildUiModel(dataModel: TripLeaveModel): ButtonWithHeaderView.UiModel {
        val inCheckinWindow = isCheckInWindowOpen(dataModel.trip)
        // The trip must carry a state; a null state throws here before any model is built.
        val state = dataModel.trip.state!!
        return when {
            // Checked first, so the other-active-ride model wins over resume and every state-based
            // button whenever the window is open and isActiveTripChanged holds.
            inCheckinWindow && dataModel.isActiveTripChanged() -> otherActiveRideModel()
            // In-progress and waiting trips get the resume button whatever their leave-by or
            // scroll state.
            state == TripState.IN_PROGRESS || state == TripState.WAITING -> resumeButtonModel()
            // Claimed trips, and any state not matched here, go through claimedButtonModel with
            // the same window flag; only checked-in trips use the leave-by timing.
            dataModel.trip.state == TripState.CLAIMED -> claimedButtonModel(inCheckinWindow, dataModel)
            dataModel.trip.state == TripState.CHECKED_IN -> buttonForLeaveBy(dataModel.leaveBy)
            else -> claimedButtonModel(inCheckinWindow, dataModel)
        }
    }

    /**
     * Region and now are evaluated on every call, so each build tests the window against the
     * current time.
     */
    private fun isCheckInWindowOpen(
        trip: Trip, region: Region? = prefs.getDriver()?.region, now: DateTime = DateTime()
    ) =
        TripWindowHelper.isCheckinAllowed(trip, region, now)

    /**
     * The future, today and tomorrow models are disabled and carry no buttonStateKey, so they only
     * inform the driver.
     */
    private fun futureButtonModel() =
        ButtonWithHeaderView.UiModel(
            body = res.getString(R.string.claimed_ride_button_body_future),
            buttonText = res.getString(R.string.claimed_ride_button_title_future),
            buttonEnabled = false
        )

    /**
     * This model is reached only when the window is open and the driver has scrolled to the
     * bottom. The header shows the window's end in the trip's time zone, lowercased, e.g. "3:45
     * pm".
     */
    private fun checkInButtonModel(
        model: TripLeaveModel, region: Region? = prefs.getDriver()?.region
    ): ButtonWithHeaderView.UiModel {
        val window = CheckinTimeWindow.buildWindow(model.trip, region)
        val endTime =
            DateFormatter.formatDate(window.windowEndDate, "h:mm a", model.trip.timeZoneName).toLowerCaseDefault()
        return ButtonWithHeaderView.UiModel(
            header = res.getString(R.string.check_in_by_time, endTime),
            body = res.getString(R.string.to_confirm_drive_ride),
            buttonText = res.getString(R.string.check_in),
            buttonStateKey = DetailsButtonAction.CHECK_IN,
            buttonEnabled = true
        )
    }

    /**
     * checkInAt is the window's begin date, so the title tells the driver at what time today
     * check-in opens.
     */
    private fun todayButtonModel(
        checkInAt: DateTime, timeZone: String?
    ): ButtonWithHeaderView.UiModel {
        val checkInTime =
            DateFormatter.formatDate(checkInAt, "h:mm a", timeZone).toLowerCaseDefault()
        return ButtonWithHeaderView.UiModel(
            buttonText = res.getString(R.string.claimed_ride_button_title_today, checkInTime),
            body = res.getString(R.string.claimed_ride_button_body_today),
            buttonEnabled = false
        )
    }

    private fun tomorrowButtonModel() =
        ButtonWithHeaderView.UiModel(
            buttonText = res.getString(R.string.claimed_ride_button_title_tomorrow),
            body = res.getString(R.string.claimed_ride_button_body_tomorrow),
            buttonEnabled = false
        )

    /**
     * It has the same header and body as checkInButtonModel but is disabled with a scroll prompt.
     * It is shown while the window is open and the driver has not yet reached the bottom.
     */
    private fun scrollToCheckInModel(
        model: TripLeaveModel,
        region: Region? = prefs.getDriver()?.region
    ): ButtonWithHeaderView.UiModel {
        val window = CheckinTimeWindow.buildWindow(model.trip, region)
        val endTime =
            DateFormatter.formatDate(window.windowEndDate, "h:mm a", model.trip.timeZoneName).toLowerCaseDefault()
        return ButtonWithHeaderView.UiModel(
            header = res.getString(R.string.check_in_by_time, endTime),
            body = res.getString(R.string.to_confirm_drive_ride),
            buttonText = res.getString(R.string.scroll_to_check_in),
            buttonEnabled = false
        )
    }

    /**
     * Used when leave-by is more than 20 minutes away. It already starts the trip, but without the
     * animation of the on-time and leave-now buttons.
     */
    private fun earlyButtonModel() =
        ButtonWithHeaderView.UiModel(
            header = res.getString(R.string.claimed_ride_header_early),
            buttonText = res.getString(R.string.claimed_ride_button_title_early),
            body = res.getString(R.string.claimed_ride_button_body_early),
            buttonStateKey = DetailsButtonAction.START,
            buttonEnabled = true
        )

    private fun leaveNowButtonModel() =
        ButtonWithHeaderView.UiModel(
            header = res.getString(R.string.claimed_ride_header_leave_now),
            buttonText = res.getString(R.string.im_on_my_way),
            body = res.getString(R.string.claimed_ride_button_body_leave_now),
            buttonStateKey = DetailsButtonAction.START,
            buttonEnabled = true,
            startAnimation = true
        )

    private fun noLocationButtonModel() =
        ButtonWithHeaderView.UiModel(
            header = res.getString(R.string.checked_in_no_location_title),
            buttonText = res.getString(R.string.im_on_my_way),
            body = res.getString(R.string.checked_in_no_location_body),
            buttonStateKey = DetailsButtonAction.START,
            buttonEnabled = true
        )

    private fun onTimeButtonModel() =
        ButtonWithHeaderView.UiModel(
            header = res.getString(R.string.claimed_ride_header_on_time),
            buttonText = res.getString(R.string.im_on_my_way),
            body = res.getString(R.string.claimed_ride_button_body_on_time),
            buttonStateKey = DetailsButtonAction.START,
            buttonEnabled = true,
            startAnimation = true
        )

    // Picks the start button from how far ahead of now the leave-by time lies
    private fun buttonForLeaveBy(leaveBy: DateTime?, now: DateTime = DateTime()) =
        when {
            // Without a leave-by time there is nothing to compare, so the enabled, non-animated
            // no-location start button is used.
            leaveBy == null -> noLocationButtonModel()
            // Joda counts whole minutes from now to leaveBy. Leave-by 25 minutes ahead gives 25
            // and the early model, and 10 minutes ahead gives the on-time model. 30 seconds past
            // gives 0, still on time, while 2 minutes past gives -2 and the leave-now model.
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
        region: Region? = prefs.getDriver()?.region
    ): ButtonWithHeaderView.UiModel {
        return when {
            // Inside the window the button depends only on whether the driver has scrolled to the
            // bottom; the planned start date is not read.
            inWindow -> {
                when {
                    model.didScrollToBottom -> checkInButtonModel(model)
                    else -> scrollToCheckInModel(model)
                }
            }
            else -> {
                // Outside the window the planned start is required; a null value throws here.
                val date = model.trip.plannedStartsAt!!
                val window = CheckinTimeWindow.buildWindow(model.trip, region)
                when {
                    date.isSameDate(now) -> todayButtonModel(
                        window.windowBeginDate,
                        model.trip.timeZoneName
                    )
                    // A planned start matching neither now nor now.plusDays(1) falls to the future model.
                    date.isSameDate(now.plusDays(1)) -> tomorrowButtonModel()
                    else -> futureButtonModel()
                }
            }
        }
    }

    /**
     * Disabled and without a body or action key, so the driver cannot act on this trip while
     * isActiveTripChanged holds.
     */
    private fun otherActiveRideModel() =
        ButtonWithHeaderView.UiModel(
            header = res.getString(R.string.claimed_ride_header_other_active_ride),
            buttonText = res.getString(R.string.claimed_ride_button_title_other_active_ride),
            buttonEnabled = false
        )

    private fun resumeButtonModel() =
        ButtonWithHeaderView.UiModel(
            buttonStateKey = DetailsButtonAction.RESUME,
            buttonEnabled = true,
            startAnimation = true,
            buttonText = res.getString(R.string.claimed_ride_button_title_resume)
        )

    companion object
}
