/*
 * Drives the rider list for one trip step. Rows flow from RiderWaypointViewModel.riderRows into a
 * RiderActionAdapter, and row clicks open the pick-up, drop-off, help or contact screens. Each
 * activity result updates the row's confirmed flag in the adapter first and then calls the
 * waypoint view model. The view model's checkInEvent, dropOffEvent and undoEvent are passed on to
 * flowViewModel, each followed by updateLiveData. The pick-up, drop-off and undo paths run only
 * while flowViewModel reports the current step; otherwise a toast asks the driver to finish it
 * first.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.extensions.intOrZero
import app.extensions2.colorSubstring
import app.extensions2.getIntExtraOrNull
import app.extensions2.lazyColor
import app.extensions2.logScreenView
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showShortToast
import app.pickup.rows.RiderActionAdapter
import app.pickup.rows.RiderItem
import app.pickup.viewmodel.RiderWaypointViewModel
import app.dorvanex.listener.RiderNoteListener
import app.trip.state.TripStateManager
import app.trip.state2.TripStateFormatter
import com.teltanix.driver.R
import app.binding.WaypointInstructionsBinding as FragmentTripFlowHandleRidersBinding
import com.teltanix.driver.tripInProgress.base.BaseTripFlowFragment
import com.teltanix.driver.tripInProgress.contact.view.CyreLixActivity
import com.teltanix.driver.tripInProgress.contactSupport.ContactSupportActivity
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffActivity
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.model.DropOffModel
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpActivity
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.model.RiderResult
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity
import com.teltanix.driver.util.GsonConfig
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dialog.GenericDialog
import app.rx.BaseObserver
import us.cylevik.common.activity.FullScreenImage

class HandleRidersFragment : BaseTripFlowFragment<RiderWaypointViewModel>(),
    RiderNoteListener {

    /**
     * Bound to the layout inflated in onCreateView, so it is only usable while that view exists.
     */
    private val binding by viewBinding(FragmentTripFlowHandleRidersBinding::bind)
    private val contactSupportColor by lazyColor(R.color.theme)

    /**
     * Created in onViewCreated and null before that; every use is a safe call, so updates that
     * arrive earlier are dropped.
     */
    private var ridersAdapter: RiderActionAdapter? = null

    /**
     * Pick-up screen result, with the flags checked in order: a canceled ride reloads the whole
     * trip, and a stale list schedules a refresh. Only when neither flag is set is a RiderResult
     * read, and nothing happens when that extra yields null.
     */
    private val pickUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if(it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        if(it.data?.getBooleanExtra("ride_canceled", false) == true){
            flowViewModel.refreshTrip()
            return@registerForActivityResult
        }
        if(it.data?.getBooleanExtra("list_needs_refresh", false) == true){
            flowViewModel.scheduleRefresh()
            return@registerForActivityResult
        }

        val result = GsonConfig.instance.getIntentExtra(it.data, "rider_result", RiderResult::class.java) ?: return@registerForActivityResult
        // In both branches the adapter row is changed before the view model call. launchNavigation
        // only records analytics.
        if(result.confirmed){
            ridersAdapter?.setRiderConfirmed(result.riderId)
            viewModel.checkInRider(result.riderId)
            launchNavigation()
        }else{
            ridersAdapter?.setRiderConfirmed(result.riderId, false)
            viewModel.dropOffRider(result.riderId)
        }
    }

    /**
     * Help screen result; it reads no rider, and list_needs_refresh and no_show_rider_removed lead
     * to the same scheduled refresh.
     */
    private val helpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if(it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        if(it.data?.getBooleanExtra("ride_canceled", false) == true){
            flowViewModel.refreshTrip()
            return@registerForActivityResult
        }
        if(it.data?.getBooleanExtra("list_needs_refresh", false) == true ||
            it.data?.getBooleanExtra("no_show_rider_removed", false) == true) {
            flowViewModel.scheduleRefresh()
        }
    }

    /**
     * Without a dropped_off_rider_id extra nothing changes; with one, the row is marked confirmed
     * and undoRider is called for that id.
     */
    private val dropOffLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if(it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val riderId = it.data?.getIntExtraOrNull("dropped_off_rider_id") ?: return@registerForActivityResult
        ridersAdapter?.setRiderConfirmed(riderId)
        viewModel.undoRider(riderId)
    }

    /**
     * Scoped to this fragment, so the waypoint state lives as long as the fragment rather than the
     * activity.
     */
    override fun createViewModel(): RiderWaypointViewModel =
        ViewModelProvider(this).get(RiderWaypointViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_trip_flow_handle_riders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and its style are set before super.onViewCreated, so any base-class work
        // started there that reaches ridersAdapter finds it in place.
        ridersAdapter = RiderActionAdapter()
        binding.riderList.adapter = ridersAdapter
        ridersAdapter?.style = this
        super.onViewCreated(view, savedInstanceState)

        val contactSupport = getString(R.string.contact_support_cap)
        // Tints the contact_support_cap text inside the button label with the theme color.
        binding.contactSupportButton.colorSubstring(contactSupportColor, contactSupport)
        binding.contactSupportButton.setOnClickListener {
            // With no trip uuid the support screen still opens, with an empty id.
            startActivity(
                ContactSupportActivity.createIntent(
                    requireContext(),
                    TripStateManager.getTripUuid() ?: ""
                )
            )
        }

        // Row clicks: pick-up rows confirm or undo, drop-off rows open the drop-off screen
        ridersAdapter?.observeClicks()?.subscribe(object : BaseObserver<Pair<Int, RiderItem>>() {
            override fun onNext(result: Pair<Int, RiderItem>) {
                // A confirmed drop-off row matches no branch, so the click is ignored. For
                // example, a pick-up row with confirmed true opens the undo dialog, and one with
                // confirmed false opens the pick-up screen.
                when {
                    result.second.pickUpWaypoint -> {
                        if (result.second.confirmed) {
                            confirmUnconfirmRider(result.second)
                        } else {
                            onNoteLongClicked(result.second)
                        }
                    }
                    !result.second.pickUpWaypoint && !result.second.confirmed -> {
                        onNoteDeleted(result.second)
                    }
                }
            }
        })
    }

    override fun refreshTripState(startStepIndex: Int) {
        super.refreshTripState(startStepIndex)
        // Posted to the main looper so the check runs after the current refresh work returns and
        // reads the adapter items as they stand then.
        Handler(Looper.getMainLooper()).post {
            autoSelectSingleRider()
        }
        // Logged on every refresh, not once per view.
        logScreenView("TripFlowHandleRiders")
    }

    // With a single rider listed at a pick-up stop, open the pick-up screen right away
    private fun autoSelectSingleRider() {
        val items = ridersAdapter?.items
        // A non-empty list with size at most 1 means exactly one row; two or more riders never
        // open automatically.
        if (!items.isNullOrEmpty() && items.size.intOrZero() <= 1) {
            val firstRow = items.firstOrNull() ?: return
            val rider = viewModel.findRiderById(firstRow.riderId)
            val isCheckedIn = viewModel.isCheckedIn(rider)
            // Needs the current step, a rider not yet checked in and a pick-up waypoint;
            // onNoteLongClicked then still applies its own allowUndo check.
            if(flowViewModel.isCurrentStep() && !isCheckedIn && viewModel.pickUpWaypoint) {
                onNoteLongClicked(firstRow)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.riderRows.observe(this, { riders ->
            ridersAdapter?.setItems(riders.toMutableList())
        })

        // Check-in and drop-off both go through setRiderBoarded and differ only in the third
        // argument; updateLiveData follows each change.
        viewModel.checkInEvent.observe(this, {
            flowViewModel?.setRiderBoarded(it.first, it.second)
            flowViewModel?.updateLiveData()
        })

        viewModel.dropOffEvent.observe(this, {
            flowViewModel?.setRiderBoarded(it.first, it.second, false)
            flowViewModel?.updateLiveData()
        })

        // Undo events are recorded as drop-offs in the flow view model.
        viewModel.undoEvent.observe(this, {
            flowViewModel?.setRiderDroppedOff(it.first, it.second)
            flowViewModel?.updateLiveData()
        })

        viewModel.stopNoteEvent.observe(this, {
            showWaypointInstructions(it)
        })

        // The support button is visible only while the flow action is disabled.
        flowViewModel?.getActionEnabledLive()?.observe(this, { enabled ->
            binding.contactSupportButton.showIf(!enabled)
        })
    }

    /**
     * Opens no screen; it only records a rider check-in analytics event for the current trip and
     * step.
     */
    private fun launchNavigation() {
        RideAnalytics.trackRiderCheckIn(TripStateManager.getCurrentTrip(),
            TripStateManager.currentStepIndex,
            context);
    }

    private fun showWaypointInstructions(note: String) {
        // Background, header and text are revealed together, and each new stop note replaces the
        // previous text.
        binding.headerBackground.show()
        binding.instructionsHeader.show()
        binding.waypointInstructions.text = note
        binding.waypointInstructions.show()
    }

    override fun onNoteDeleted(data: RiderItem) {
        // Rows without allowUndo ignore the request silently.
        if (!data.allowUndo) {
            return
        }

        if(!flowViewModel.isCurrentStep()){
            context?.showShortToast(R.string.finish_current_step_first)
            return
        }
        // An id the view model no longer knows ends the request without feedback; the result comes
        // back through dropOffLauncher.
        val rider = viewModel.findRiderById(data.riderId) ?: return
        val tripStepState = flowViewModel.getStepState()
        // The stop number is passed one higher than viewModel.selectedItemId, for example 2 is passed
        // as 3.
        val model = DropOffModel(
            rider,
            viewModel.estimatedArrivesAt,
            viewModel.selectedItemId + 1,
            tripStepState?.timeZoneName,
            data.riderLocationNotes,
            viewModel.stopNote
        )
        dropOffLauncher.launch(RiderDropOffActivity.newIntent(requireContext(), model))
    }

    override fun onNoteLongClicked(data: RiderItem) {
        if (!data.allowUndo) {
            return
        }

        if(!flowViewModel.isCurrentStep()){
            context?.showShortToast(R.string.finish_current_step_first)
            return
        }

        // This local shadows the fragment's context, so a detached fragment stops here.
        val context = context ?: return
        val rider = viewModel.findRiderById(data.riderId) ?: return
        // isAlreadyOnboard tells the pick-up screen whether the rider is already checked in. A
        // null formatted arrival time is sent as an empty string.
        val isAlreadyOnboard = viewModel.isCheckedIn(rider)
        val eventId = data.riderLocationNotes
        val stopNote = viewModel.stopNote
        val arrivesAt = viewModel.formattedArrivesAt
        pickUpLauncher.launch(RiderPickUpActivity.createIntent(context, rider, eventId, stopNote, isAlreadyOnboard, arrivesAt.orEmpty()))
    }

    override fun onNoteClicked(data: RiderItem) {
        // Without a trip uuid the tap does nothing.
        val tripUuid = TripStateManager.getTripUuid() ?: return
        startActivity(CyreLixActivity.createIntent(requireContext(), tripUuid, data.name, null))
    }

    override fun onTagClicked(view: View, url: String) {
        // Only URLs that TripStateFormatter accepts as photos open full screen; other tags are
        // ignored.
        if(TripStateFormatter.hasPhotoUrl(url)) {
            FullScreenImage.startWithTransition(view, activity, url)
        }
    }

    override fun onTagsClicked(data: RiderItem) {
        // Returns without launching when the rider is unknown or createHelpWithPickUpModel gives
        // null; no current-step check applies here.
        val tagModel = viewModel.findRiderById(data.riderId)?.let {
            return@let viewModel.createHelpWithPickUpModel(it, data.riderLocationNotes)
        } ?: return
        helpLauncher.launch(
            SelneRiaActivity.createIntent(requireContext(), tagModel)
        )
    }

    fun confirmUnconfirmRider(riderItem: RiderItem) {
        if(flowViewModel.isCurrentStep() == false){
            context?.showShortToast(R.string.finish_current_step_first)
            return
        }

        // A fragment without an activity shows no dialog.
        GenericDialog(activity ?: return)
            .setTitleAndBody(getString(R.string.undo), getString(R.string.do_you_want_to_unconfirm_rider, riderItem.name))
            .setButtons(R.string.never_mind, R.string.undo_confirm_rider, true)
            .setResultListener { result ->
                if (result == true) {
                    // Only an explicit true from the dialog undoes the confirmation; the row flag
                    // is cleared before dropOffRider runs.
                    ridersAdapter?.setRiderConfirmed(riderItem.riderId, false)
                    viewModel.dropOffRider(riderItem.riderId)
                }
            }.show()
    }
}
