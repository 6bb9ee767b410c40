/*
 * Turns trip progress for the selected waypoint into rider rows and stop details, and turns the
 * driver's rider actions into events. handleEvent finds the waypoint by selectedItemId, caches its
 * riders and stop note, and publishes rows built from TripStateManager's pickup and onboard rider
 * lists. checkInRider, dropOffRider and undoRider look up a rider id in that cached list and emit
 * the waypoint index with the rider, so they emit nothing until handleEvent has cached riders.
 * When the trip's next element is past the selected step, hasStepAfter marks every rider confirmed
 * and turns off undo.
 */
package app.pickup.viewmodel

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assets.DateTimeUtils
import app.pickup.rows.RiderItem
import app.selection.SelectionViewModel
import app.trip.state.NextElement
import app.trip.state.TripProgress
import app.trip.state.TripStateManager
import app.extensions2.genderIconRes
import app.extensions2.genderLabelRes
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.selneRia.model.HelpWithPickUpUiModel
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import extensions.getDriverApp
import org.joda.time.DateTime
import rider.tags.RiderTagBuilder
import org.apache.commons.lang3.StringUtils

class RiderWaypointViewModel(application: Application) : SelectionViewModel(application) {

    private var riders: List<SimpleRider>? = null
    var pickUpWaypoint = true
        private set
    var stopNote: String? = null
        private set
    var formattedArrivesAt: String? = null
        private set
    /**
     * Reading this before handleEvent has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var estimatedArrivesAt: DateTime
        private set

    private val mutableRiderRows = MutableLiveData<List<RiderItem>>()
    val riderRows: LiveData<List<RiderItem>> get() = mutableRiderRows

    private val mutableCheckInEvent = MutableLiveData<Pair<Int, SimpleRider>>()
    val checkInEvent: LiveData<Pair<Int, SimpleRider>> get() = mutableCheckInEvent

    private val mutableDropOffEvent = MutableLiveData<Pair<Int, SimpleRider>>()
    val dropOffEvent: LiveData<Pair<Int, SimpleRider>> get() = mutableDropOffEvent

    private val mutableUndoEvent = MutableLiveData<Pair<Int, SimpleRider>>()
    val undoEvent: LiveData<Pair<Int, SimpleRider>> get() = mutableUndoEvent

    private val mutableStopNoteEvent = MutableLiveData<String>()
    val stopNoteEvent: LiveData<String> get() = mutableStopNoteEvent

    override fun handleEvent(tripProgress: TripProgress) {
        val originalIndex = selectedItemId
        if (tripProgress == null) {
            return
        }
        // Leaves all state untouched when the map is missing or has no entry for the selected item
        // id.
        val waypoint = tripProgress.waypointIndexMap?.get(originalIndex) ?: return
        val checkedIn = TripStateManager.getPickupRiders()[originalIndex]
        val droppedoff = TripStateManager.getOnboardRiders()[originalIndex]

        riders = waypoint.riders
        pickUpWaypoint = waypoint.pickUpWaypoint
        // Uses the current time when the waypoint has no estimate, but formattedArrivesAt is still
        // built from the raw value, which may be null.
        estimatedArrivesAt = waypoint.estimatedArrivesAt ?: DateTime()
        formattedArrivesAt = DateTimeUtils.timeText(waypoint.estimatedArrivesAt, tripProgress.timeZoneName)
        mutableRiderRows.value = buildRiderRows(
            waypoint.riders,
            checkedIn,
            droppedoff,
            waypoint.pickUpWaypoint,
            waypoint.riderLocationInstructions
        )
        // The note event fires only for a non-null note, yet stopNote is overwritten on every
        // call, so it becomes null for a waypoint without instructions.
        if (waypoint.instructions != null) {
            mutableStopNoteEvent.value = waypoint.instructions
        }
        stopNote = waypoint.instructions
    }

    /**
     * Emits the pair only when the id matches a cached rider; an unknown id leaves the event
     * unchanged.
     */
    fun checkInRider(riderId: Int) {
        val waypointIndex = selectedItemId
        val rider = findRiderById(riderId) ?: return
        mutableCheckInEvent.value = Pair(waypointIndex, rider)
    }

    /**
     * Same lookup as checkInRider, but emits on the drop-off event.
     */
    fun dropOffRider(riderId: Int) {
        val waypointIndex = selectedItemId
        val rider = findRiderById(riderId) ?: return
        mutableDropOffEvent.value = Pair(waypointIndex, rider)
    }

    /**
     * Same lookup again, emitting on the undo event so the observer can reverse the earlier
     * action.
     */
    fun undoRider(riderId: Int) {
        val waypointIndex = selectedItemId
        val rider = findRiderById(riderId) ?: return
        mutableUndoEvent.value = Pair(waypointIndex, rider)
    }

    fun buildRiderRows(
        riders: List<SimpleRider>,
        checkedInRiders: List<SimpleRider>?,
        droppedOffRiders: List<SimpleRider>?,
        pickUpWaypoint: Boolean,
        riderLocationInstructions: ArrayMap<String, String>?
    ): List<RiderItem> = arrayListOf<RiderItem>().apply {
        // Computed once for all riders: when it is true, every row is confirmed and allowUndo is
        // false.
        val nextElementIsTrip = hasStepAfter()
        riders.forEach { r ->
            val checkedIn = (pickUpWaypoint && checkedInRiders?.contains(r) == true) || nextElementIsTrip
            // Membership uses SimpleRider equality, and a null list counts as not dropped off.
            val droppedOff = !pickUpWaypoint && droppedOffRiders?.contains(r) == true
            add(
                toRiderRow(
                    r,
                    allowUndo = !nextElementIsTrip,
                    confirmed = checkedIn || droppedOff,
                    pickUpWaypoint = pickUpWaypoint,
                    riderLocationNotes = riderLocationInstructions?.get(r.slug)
                )
            )
        }
    }

    fun toRiderRow(
        rider: SimpleRider,
        confirmed: Boolean,
        allowUndo: Boolean,
        pickUpWaypoint: Boolean,
        riderLocationNotes: String?
    ): RiderItem {
        val genderIcon = rider.gender.genderIconRes()
        val map = RiderTagBuilder.fromSimpleRider(rider, getDriverApp())
        val gender = getString(rider.gender.genderLabelRes())
        val age = getFormattedString(R.string.age_number, DateTimeUtils.daysFromToday(rider.birthday))
        // Drop-off rows for riders who must be met get the adult-handoff label; every other row,
        // including all pickup rows, gets the plain confirmed label.
        val statusText = getString(if (rider.isMustBeMet && !pickUpWaypoint) R.string.dropped_off_with_adult else R.string.confirmed)
        // The subtitle joins the gender label and the formatted age with a bullet.
        return RiderItem(
            rider.id, genderIcon, rider.imageUrl, rider.firstName + " " + rider.lastName, allowUndo, confirmed, rider.notes, riderLocationNotes, map, pickUpWaypoint, rider.isMustBeMet,
            "$gender • $age", statusText
        )
    }

    fun findRiderById(riderId: Int): SimpleRider? {
        // Returns null before any riders are cached or when no id matches; if ids repeat, the
        // first match wins.
        return riders?.firstOrNull { it.id == riderId }
    }

    // True when the trip's next element lies beyond the given step.
    fun hasStepAfter(stepIndex: Int? = selectedIndex, nextElement: NextElement? = TripStateManager.progress?.nextElement): Boolean =
        stepIndex != null && nextElement != null && nextElement.stepIndex > stepIndex

    /**
     * Unlike buildRiderRows, this ignores whether the waypoint is a pickup; a null rider gives
     * false.
     */
    fun isCheckedIn(rider: SimpleRider?): Boolean =
        rider != null && (hasStepAfter() || TripStateManager.getPickupRiders()[selectedItemId]?.contains(rider) == true)

    fun createHelpWithPickUpModel(rider: SimpleRider, riderLocationNotes: String?): HelpWithPickUpUiModel {
        return HelpWithPickUpUiModel(
            riderName = StringUtils.trim(rider.firstName).toString(),
            dorvaNex = rider.notes,
            waypointNotes = stopNote,
            riderLocationNotes = riderLocationNotes,
            riderId = rider.id,
            riderAge = DateTimeUtils.daysFromToday(rider.birthday),
            gender = rider.gender,
            riderUuid = rider.uuid
        )
    }
}
