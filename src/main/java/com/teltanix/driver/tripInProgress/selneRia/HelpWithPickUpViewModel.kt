/*
 * Drives the help-with-pickup screen while a driver waits for a rider. It builds the list of
 * location, instruction and contact items, tracks the address and instruction checkboxes, runs a
 * countdown to the no-show deadline and performs the no-show removal. refresh is the entry point:
 * it loads contacts once into a cached response and starts the countdown, whose ticks feed the
 * progress header and continue text until it ends in onContinueWithoutRider. The continue button
 * needs both checkboxes, a pending no-show count at least equal to the number of contactable
 * riders, and a stopped timer. riderData must be assigned before refresh and the other public
 * methods are called.
 */
package com.teltanix.driver.tripInProgress.selneRia

import app.analytics.waypoint.WaypointEventTracker
import android.app.Application
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNotesBuilder
import com.teltanix.driver.tripInProgress.selneRia.model.HelpWithPickUpUiModel
import com.teltanix.driver.tripInProgress.selneRiaApproved.model.ApprovedRemovalUiModel
import com.teltanix.driver.util.TripIdLogger
import app.config4.ContactState
import app.ui.dialog.DialogModel
import app.extensions.intOrZero
import help.items.HelpContactItem
import help.items.HelpInstructionItem
import help.items.HelpItem
import help.items.HelpLocationItem
import help.items.ProgressHeader
import help.items.UserAnimation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mappers.ContactMapper
import org.joda.time.DateTime
import selneria.repo.HelpWithPickUpRepo
import app.extensions2.capitalize
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.request.noShow.CommunicationSource
import us.cylevik.client.response.NoShowContactsResponse
import app.viewmodel.ErrorHandlingViewModel

/**
 * SavedStateHandle keys. The two checkbox states are stored under them and read back at
 * construction, so they survive the view model being recreated.
 */
private const val CONFIRMED_ADDRESS_KEY = "confirmed_address"
private const val READ_INSTRUCTIONS_KEY = "read_pick_up_instructions"

class HelpWithPickUpViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    val repo: HelpWithPickUpRepo,
    val helpAnalytics: WaypointEventTracker,
    private val mapper: ContactMapper
) : ErrorHandlingViewModel(application) {

    /**
     * The builders, dialogs and analytics calls read this, so reading it before the caller assigns
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var riderData: HelpWithPickUpUiModel

    /**
     * Cached contacts response. Once it is non-null, updateUiSteps reuses it instead of fetching
     * again, and buildAnimationRequest reads it. A failed fetch leaves it null, so the next call
     * fetches again.
     */
    private var noShowContactsResponse: NoShowContactsResponse? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while a PickupCountdownTimer runs. While it is set, continue-state updates, animations
     * after contact attempts and a second timer start are all blocked.
     */
    private var timerActive: Boolean = false
    /**
     * Set only from the no-show removal response; isTripCanceled reads it.
     */
    private var tripState: TripState? = null
    /**
     * Once true, maybeUpdateUi returns early. Nothing shown here resets it, so that animation is
     * requested at most once per view model.
     */
    private var pendingUpdate: Boolean = false
    /**
     * Number of distinct contacts (by id) that have a masked number and belong to the active trip.
     * canContinue compares the pending no-show count against it.
     */
    private var matchingContactCount: Int = 0

    private val mutableContacts = MutableLiveData<List<HelpItem>>()
    private val mutableContinueEnabled = MutableLiveData<Boolean>()
    private val mutableSubtitle = MutableLiveData<CharSequence>()
    private val mutableNoShowDialog = MutableLiveData<DialogModel?>()
    private val mutableNoShowLoading = MutableLiveData<Boolean>()
    private val mutableSelectedIndex = MutableLiveData<Int>()
    private val mutableContinueText = MutableLiveData<String?>()
    private val mutableTripCanceled = MutableLiveData<Boolean>()
    private val mutableCountdownProgress = MutableLiveData<ProgressHeader>()

    val continueEnabled: LiveData<Boolean> get() = this.mutableContinueEnabled
    val subtitle: LiveData<CharSequence> get() = this.mutableSubtitle
    val contacts: LiveData<List<HelpItem>> get() = this.mutableContacts
    val noShowDialog: LiveData<DialogModel?> get() = this.mutableNoShowDialog
    val noShowLoading: LiveData<Boolean> get() = this.mutableNoShowLoading
    val selectedIndex: LiveData<Int> get() = this.mutableSelectedIndex
    val continueText: LiveData<String?> get() = this.mutableContinueText
    val tripCanceled: LiveData<Boolean> get() = this.mutableTripCanceled
    val countdownProgress: LiveData<ProgressHeader> get() = this.mutableCountdownProgress

    private val actionDelayMs = 1500L

    /**
     * Nullable so that onCleared can drop it. The ?. calls then skip posting delayed refreshes
     * after the view model is cleared.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Missing keys default to false, so a fresh screen starts with both checkboxes unchecked.
     */
    private var addressConfirmed = handle.get<Boolean>(CONFIRMED_ADDRESS_KEY) ?: false
    private var instructionsRead = handle.get<Boolean>(READ_INSTRUCTIONS_KEY) ?: false

    /**
     * Recomputed on each read, so the location item and pickup notes show the real address once
     * the repo has it. Until then the placeholder text is formatted instead.
     */
    private val address
        get() = mapper.formatAddress(repo.getPickupAddress() ?: "Getting address...")

    /**
     * Only updates for the active trip id count, and a null state is ignored. CANCELED and
     * COMPLETE both raise tripCanceled, so the screen treats them the same.
     */
    fun onTripUpdated(trip: Trip, senderId: Int?) {
        val updatedState = trip.state ?: return
        if (trip.id == repo.findActiveTripId()) {
            if (updatedState == TripState.CANCELED || updatedState == TripState.COMPLETE) {
                // Trip has been canceled or completed
                mutableTripCanceled.value = true
            }
        }
    }

    /**
     * Contacts are requested before the countdown starts. If the deadline has already passed,
     * updateCountdown calls maybeUpdateUi, which gets no animation until the contacts response is
     * cached.
     */
    fun refresh() {
        updateUiSteps(null)
        updateCountdown(DateTime())
    }

    /**
     * Stores the flag in the field and in saved state, rebuilds the items so the checkbox shows
     * it, then re-evaluates the continue button.
     */
    fun setAddressConfirmed(confirmed: Boolean) {
        addressConfirmed = confirmed
        handle[CONFIRMED_ADDRESS_KEY] = confirmed
        updateUiSteps(null)
        updateContinueState()
        helpAnalytics.trackPassengerEvent(riderData.riderId, riderData.riderUuid)
    }

    fun setInstructionsRead(read: Boolean) {
        instructionsRead = read
        handle[READ_INSTRUCTIONS_KEY] = read
        updateUiSteps(null)
        updateContinueState()
        helpAnalytics.trackPassengerAction(riderData.riderId, riderData.riderUuid)
    }

    /**
     * Marks the SMS on the rider's stored contact state, creating a new state when none is saved.
     * It then reports the attempt in a coroutine and refreshes the list after actionDelayMs.
     */
    fun onSmsAttempted(item: HelpContactItem) {
        val user = repo.loadUser(item.riderId)
            ?: ContactState(
                userId = item.riderId,
                tripId = repo.findActiveTripId(),
                waypointIndex = repo.getCurrentTripId()
            )

        // apply sets the flag on the same object that also saves, so the saved state carries it.
        user.apply { isSmsOccurred = true }.also {
            repo.saveState(item.riderId, it)
        }

        viewModelScope.launch {
            repo.communicationAttempted(
                CommunicationSource.SMS,
                item.riderId,
                item.number.orEmpty()
            )
        }
        // The refresh runs 1500 ms later on the main looper, not when the backend call finishes.
        mainHandler?.postDelayed({
            refreshUiSteps()
        }, actionDelayMs)

        helpAnalytics.trackContactAttempt(riderData.riderId,
            "sms", item.apiUserType, riderData.riderUuid
        )
    }

    fun buildApprovedRemovalModel(): ApprovedRemovalUiModel {
        return ApprovedRemovalUiModel(riderData.riderName, riderData.riderId, riderData.riderAge, riderData.gender, riderData.riderUuid)
    }

    /**
     * Same flow as onSmsAttempted, but it sets the call flag and reports the attempt as a CALL.
     */
    fun onCallAttempted(item: HelpContactItem) {
        val user = repo.loadUser(item.riderId)
            ?: ContactState(
                userId = item.riderId,
                tripId = repo.findActiveTripId(),
                waypointIndex = repo.getCurrentTripId()
            )

        user.apply { isCallOccurred = true }.also {
            repo.saveState(item.riderId, it)
        }

        viewModelScope.launch {
            repo.communicationAttempted(
                CommunicationSource.CALL,
                item.riderId,
                item.number.orEmpty()
            )
        }
        mainHandler?.postDelayed({
            refreshUiSteps()
        }, actionDelayMs)
        helpAnalytics.trackContactAttempt(riderData.riderId,
            "phone call", item.apiUserType, riderData.riderUuid
        )
    }

    /**
     * Removes the rider as a no-show in a coroutine guarded by NoShowErrorHandler, then shows a
     * dialog that depends on the resulting trip state.
     */
    fun confirmNoShow() {
        val exceptionHandler = NoShowErrorHandler(CoroutineExceptionHandler, this)
        viewModelScope.launch(exceptionHandler) {
            repo.startCountdown()
            // The loading flag covers only the removal call. If the call throws,
            // NoShowErrorHandler clears the flag and stops the repo countdown started above.
            mutableNoShowLoading.value = true
            val response = repo.removeNoShowPassengers(riderData.riderId)
            mutableNoShowLoading.value = false
            tripState = response?.trip?.state
            repo.markWaiting(response?.trip)
            // A null response or null trip falls to the else branch, so the plain rider-removed
            // dialog is shown.
            when (response?.trip?.state) {
                TripState.CANCELED -> {
                    mutableNoShowDialog.value = buildRemovedCanceledDialog()
                }

                else -> {
                    mutableNoShowDialog.value = buildRiderRemovedDialog()
                }
            }
        }
        // These two lines run right after launch and do not wait for the removal result.
        helpAnalytics.trackWaypointDeparture(riderData.riderId)
        repo.setCountdownMillis(8000L)
    }

    /**
     * riderId falls back to 0 when the item has no contact item. A rider who has already been both
     * texted and called cannot be selected again. Any other rider gets a single non-looping
     * animation and becomes the selected row.
     */
    fun onItemClicked(item: HelpItem, position: Int) {
        val riderId = item.contactItem?.riderId.intOrZero()
        val user = repo.loadUser(riderId)
        if (user?.isSmsAndCallOccurred() == true) {
            return
        }
        updateUiSteps(UserAnimation(riderId, loopAnimation = false))
        mutableSelectedIndex.value = position
    }

    /**
     * Reached from the timer's last tick and again from onFinish, so it can run twice. The second
     * maybeUpdateUi returns early on pendingUpdate. timerActive is cleared first so that
     * updateContinueState is not skipped.
     */
    private fun onContinueWithoutRider() {
        timerActive = false
        mutableContinueText.value = repo.formatString(R.string.continue_without_rider)
        mutableCountdownProgress.value = ProgressHeader(100, repo.formatString(R.string.thanks_for_waiting))
        updateContinueState()
        maybeUpdateUi()
    }

    fun isTripCanceled(): Boolean {
        return tripState == TripState.CANCELED
    }

    /**
     * Stops the repo countdown, drops pending delayed refreshes and the handler, and cancels the
     * local timer before the base cleanup.
     */
    override fun onCleared() {
        repo.stopCountdown()
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        cancelCountdown()
        super.onCleared()
    }

    /**
     * Ticks once a second toward the no-show deadline. totalMillis is the full wait used to scale
     * the progress bar.
     */
    private class PickupCountdownTimer(
        millisInFuture: Long,
        private val model: HelpWithPickUpViewModel,
        private val totalMillis: Long
    ) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // The tick with one second or less remaining ends the countdown early, so the header
            // never shows a sub-second remainder.
            if (millisUntilFinished <= 1000L) {
                model.onContinueWithoutRider()
                return
            }
            val waitingTime = model.repo.formatWaitingTime(millisUntilFinished)
            // Elapsed share of the wait as a percentage. With 180000 ms left of 300000 ms, it
            // gives (1 - 0.6) * 100 = 40.
            val progress = ((1 - millisUntilFinished.toFloat() / totalMillis) * 100)
                .toInt()
            model.mutableCountdownProgress.value = ProgressHeader(progress, waitingTime)
            model.mutableContinueText.value = model.repo.formatContinueWithoutRider(millisUntilFinished)
        }

        override fun onFinish() {
            model.onContinueWithoutRider()
        }
    }

    /**
     * Installed on confirmNoShow's coroutine. On failure it shows the base class's error dialog,
     * clears loading and stops the repo countdown.
     */
    private class NoShowErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: HelpWithPickUpViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.mutableDialog.value = viewModel.createErrorDialog(exception)
            viewModel.mutableNoShowLoading.value = false
            viewModel.repo.stopCountdown()
        }
    }

    /**
     * Installed on updateUiSteps' coroutine. Contact fetch errors are caught inline, so this
     * handles other failures, such as restoring the trip, and clears the busy flag that would
     * otherwise stay set.
     */
    private class ContactsErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: HelpWithPickUpViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.mutableDialog.value = viewModel.createErrorDialog(exception)
            viewModel.mutableBusy.value = false
        }
    }

    /**
     * Needs a cached contacts response and a contact id from the mapper; otherwise it does nothing
     * and pendingUpdate stays false.
     */
    private fun maybeUpdateUi() {
        if (pendingUpdate) return
        val animation = buildAnimationRequest() ?: return
        pendingUpdate = true
        updateUiSteps(animation)
    }

    // Runs after a contact attempt; no animation while the countdown is running
    private fun refreshUiSteps() {
        // Continue state is re-evaluated too, because the contact attempt may have changed the
        // repo's pending no-show count.
        updateUiSteps(if (timerActive) null else buildAnimationRequest())
        updateContinueState()
    }

    private fun updateUiSteps(animation: UserAnimation?) {
        // The busy spinner appears only while no cached response exists; later rebuilds reuse the
        // cache without it.
        if (noShowContactsResponse == null) {
            mutableBusy.value = true
        }

        val exceptionHandler = ContactsErrorHandler(CoroutineExceptionHandler, this)
        viewModelScope.launch(exceptionHandler) {
            // When the repo has no active trip, the trip is refreshed from the repo and its id is
            // logged before contacts are fetched.
            val tripId = repo.findActiveTripId() ?: restoreTripAndGetId()
            // A fetch exception becomes null, so the list then holds only the location and
            // instruction items.
            val maskedNumberResponse = noShowContactsResponse ?: try {
                repo.getNoShowContacts(tripId, riderData.riderId)
            } catch (e: Exception) {
                null
            }
            mutableContacts.value =
                buildHelpItems(
                    maskedNumberResponse = maskedNumberResponse,
                    animationRequest = animation
                )
            noShowContactsResponse = maskedNumberResponse
            // Duplicates by id are dropped first. For example, entries for ids 1, 1 and 2 with
            // masked numbers on the active trip count as 2, and a null response counts as 0.
            matchingContactCount = maskedNumberResponse?.maskedNumbers
                ?.distinctBy { it.id }
                ?.count { it.maskedNumber != null && it.tripId == repo.findActiveTripId() }
                .intOrZero()
            mutableBusy.value = false
        }
    }

    private suspend fun restoreTripAndGetId(): Int {
        val tripId = repo.updateCurrentTrip()
        TripIdLogger.logManuallyFetchedTrip(tripId)
        return tripId
    }

    /**
     * While the timer runs, nothing changes. The disabled branch also forces the header to full
     * progress with the thank-you text.
     */
    private fun updateContinueState() {
        if (timerActive) return
        if (canContinue()) {
            mutableContinueEnabled.value = true
        } else {
            mutableCountdownProgress.value = ProgressHeader(100, repo.formatString(R.string.thanks_for_waiting))
            mutableContinueEnabled.value = false
        }
    }

    private fun canContinue(): Boolean {
        // For example, with both boxes checked, two matching contacts and one pending no-show, the
        // check is false until the count reaches two.
        return addressConfirmed && instructionsRead && repo.countPendingNoShows() >= matchingContactCount && !timerActive
    }

    private fun updateCountdown(now: DateTime) {
        // Example: arrival 10:00:00, deadline 10:05:00, now 10:02:00 gives 180000 ms remaining and
        // 300000 ms total. Without an arrival time, total equals remaining and progress starts
        // near 0.
        val deadline = repo.computeNoShowDeadline()
        if (deadline != null && deadline.isAfter(now)) {
            val millisUntilNoShow = deadline.millis - now.millis
            startPickupCountdown(millisUntilNoShow, deadline.millis - (repo.getActualArrivalTime() ?: now).millis)
        } else {
            cancelCountdown()
            updateContinueState()
            maybeUpdateUi()
        }
    }

    private fun startPickupCountdown(millisRemaining: Long, totalMillis: Long) {
        // This guard keeps repeated refresh calls from restarting a running timer; the old timer
        // is cancelled only when a new one starts.
        if (timerActive) return
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = PickupCountdownTimer(millisRemaining, this, totalMillis).also { it.start() }
        timerActive = true
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        timerActive = false
    }

    /**
     * Builds a looping animation for the contact id the mapper picks. It returns null when no
     * response is cached or the mapper finds no id.
     */
    private fun buildAnimationRequest(): UserAnimation? {
        val maskedNumbers = noShowContactsResponse?.maskedNumbers?.distinctBy { it.id }
        val id = mapper.findTripContactId(maskedNumbers, repo) ?: return null
        val action = UserAnimation(id, true)
        return action
    }

    /**
     * Defaults are evaluated at call time from the current trip and checkbox fields. The location
     * item (view type 1) and instruction item (view type 2) always come first, followed by the
     * contacts after dropping duplicates by id.
     */
    private fun buildHelpItems(
        tripId: Int = repo.findActiveTripId().intOrZero(),
        addressConfirmed: Boolean = this.addressConfirmed,
        confirmedInstructions: Boolean = instructionsRead,
        maskedNumberResponse: NoShowContactsResponse?,
        animationRequest: UserAnimation?
    ): MutableList<HelpItem> {

        val locationItem = HelpLocationItem(
            address,
            instructions = listOf(
                RiderNoteModel(
                    getString2(R.string.location_notes),
                    RiderNotesBuilder.toNotesState(riderData.waypointNotes, getString2(R.string.no_notes_cap)),
                    backgroundDrawable = R.drawable.solid_rectangle_rounded_white_8
                )
            ),
            confirmed = addressConfirmed
        )
        val instructionNotes = buildRiderNotes()
        val staticItems = ArrayList<HelpItem>(
            listOf(
                HelpItem(locationItem, viewType = 1),
                HelpItem(instructionItem = HelpInstructionItem(instructionNotes, confirmedInstructions), viewType = 2)
            )
        )

        if (maskedNumberResponse != null) {
            val maskedNumbers = maskedNumberResponse.maskedNumbers?.distinctBy { it.id }
            val tripContacts = mapper.buildContactItems(maskedNumbers, tripId, repo, animationRequest)
            if (tripContacts != null) {
                staticItems.addAll(tripContacts)
            }
        }

        return staticItems
    }

    /**
     * Non-cancelable dialog for a no-show removal that canceled the trip; the capitalized rider
     * name goes into the message.
     */
    private fun buildRemovedCanceledDialog(): DialogModel {
        val name = riderData.riderName.capitalize()
        val title = repo.formatString(R.string.rider_removed_canceled_title)
        val message = repo.formatString(R.string.rider_removed_canceled_message, name)
        val button = repo.formatString(R.string.ok)
        val iconResId = R.drawable.check_green_thin
        return DialogModel(title, button, message, iconRes = iconResId, cancelable = false)
    }

    /**
     * Non-cancelable dialog for a removal that kept the trip open; the capitalized rider name goes
     * into the title.
     */
    private fun buildRiderRemovedDialog(): DialogModel {
        val riderName = riderData.riderName.capitalize()
        val title = repo.formatString(R.string.rider_removed_title, riderName)
        val message = repo.formatString(R.string.rider_removed_message)
        val button = repo.formatString(R.string.rider_removed_button)
        val iconResId = R.drawable.check_green_thin
        return DialogModel(title, button, message, iconRes = iconResId, cancelable = false)
    }

    /**
     * Rider notes and pickup instructions, each falling back to its own empty-state text. Only the
     * instructions note carries the address.
     */
    private fun buildRiderNotes(): List<RiderNoteModel> {
        val dorvaNex = RiderNoteModel(
            getString2(R.string.rider_notes_cap),
            RiderNotesBuilder.toNotesState(riderData.dorvaNex, getString2(R.string.no_notes_cap)),
            backgroundDrawable = R.drawable.solid_rectangle_rounded_white_8
        )
        val locationNotes = RiderNoteModel(
            getString2(R.string.pick_up_instructions_cap),
            RiderNotesBuilder.toNotesState(
                riderData.riderLocationNotes,
                getString2(R.string.no_instructions_cap)
            ),
            address,
            R.drawable.solid_rectangle_rounded_white_8
        )
        return listOf(dorvaNex, locationNotes)
    }
}
