/*
 * Shows the riders at the current trip stop and turns the driver's taps into pick-up, unconfirm,
 * remove, contact and image actions. Rider data comes from HandleRidersViewModel through LiveData:
 * the full list goes into RiderListAdapter, and single add, update or remove events go to the
 * parent flow view, which then refreshes its list. Pick-up runs in RiderPickUpActivity, and its
 * result comes back through handleFlowResult. That method updates the adapter's selection and the
 * view model's confirmed state. Every rider action is refused with a toast while the flow view
 * reports that its current step is not complete.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.view

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.base.BaseTripFlowFragment
import com.teltanix.driver.tripInProgress.contact.view.CyreLixActivity
import com.teltanix.driver.tripInProgress.flowHandleRiders.dialog.DropOffConfirmSheetFragment
import com.teltanix.driver.tripInProgress.flowHandleRiders.model.RiderResult
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import actions.RiderActionListener
import adapter.RiderListAdapter
import counts.normalizeCount
import app.binding.WaypointInstructionsBinding as FragmentTripFlowHandleRidersBinding
import dialogs.ConfirmDialogBuilder
import images.ImageUrlChecker
import navigation.SessionNavigator
import json.GsonHolder
import riders.RiderModel
import session.TripSessionStore
import us.cylevik.common.activity.FullScreenImage
import utils.ResourceUtils
import utils.formatName
import app.extensions2.show
import app.extensions2.logScreenView as trackScreen
import viewmodel.HandleRidersViewModel

class HandleRidersFragment : BaseTripFlowFragment<HandleRidersViewModel>(), RiderActionListener {

    // region Members

    private val binding by viewBinding(FragmentTripFlowHandleRidersBinding::bind)

    /**
     * Created in onViewCreated, so calls that use ?. before then, such as LiveData emissions or
     * the auto-pick, do nothing.
     */
    private var riderAdapter: RiderListAdapter? = null

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires, so
     * that every pick-up result reaches handleFlowResult.
     */
    private val riderPickUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleFlowResult(it)
    }

    // endregion

    // region Lifecycle

    override fun createViewModel(): HandleRidersViewModel {
        return ViewModelProvider(this).get(HandleRidersViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission replaces the adapter's list with a new mutable copy of the emitted riders.
        viewModel().ridersLiveData().observe(this) {
            riderAdapter?.riders = it.toMutableList()
        }
        viewModel().riderAddedLiveData().observe(this) {
            flowView()?.updateRider(it.first, it.second)
            flowView()?.refreshRiderList()
        }
        viewModel().riderUpdatedLiveData().observe(this) {
            // Same as the added case, except that false is passed as the third argument.
            flowView()?.updateRider(it.first, it.second, false)
            flowView()?.refreshRiderList()
        }
        viewModel().riderRemovedLiveData().observe(this) {
            flowView()?.removeRider(it.first, it.second)
            flowView()?.refreshRiderList()
        }
        viewModel().headerTextLiveData().observe(this) {
            showInstructions(it)
        }
    }

    override fun onPageShown(position: Int) {
        super.onPageShown(position)
        // Posting defers the auto-pick to a later main-thread message, so it runs after
        // onPageShown and the base class's own handling have returned.
        Handler(Looper.getMainLooper()).post { autoPickSingleRider() }
        trackScreen("TripFlowHandleRiders")

    }

    // endregion

    // region View Setup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trip_flow_handle_riders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is created, attached and given its listener before the base class's
        // onViewCreated runs, so it already exists when that code executes.
        riderAdapter = RiderListAdapter()
        binding.riderList.adapter = riderAdapter
        riderAdapter?.setActionListener(this)
        super.onViewCreated(view, savedInstanceState)

        // Taps on riders that are not selectable are ignored; a confirmed rider opens the
        // unconfirm dialog and any other rider opens pick-up.
        riderAdapter?.selectionEvents()?.subscribe {
            if (it.second.isSelectable) {
                if (it.second.isConfirmed) {
                    showUnconfirmDialog(it.second)
                } else {
                    onPickUp(it.second)
                }
            }
        }
    }

    // endregion

    // region RiderActionListener

    override fun onRemoveRequested(data: RiderModel) {
        if (!data.isActionable) {
            return
        }

        // When no flow view is available the step check is skipped and the action goes ahead.
        flowView()?.let {
            if (!it.isStepComplete) {
                context?.let { ctx -> ResourceUtils.showToast(ctx, R.string.finish_current_step_first) }
                return
            }
        }

        // Drop-off riders are removed only after the bottom sheet is confirmed, while other riders
        // are removed at once; in both cases the row is selected before the view model is told.
        if (data.isDropOff) {
            showDropOffConfirm(data.name.formatName()) {
                riderAdapter?.setSelected(data.riderId)
                viewModel().markRemoved(data.riderId)
            }
        } else {
            riderAdapter?.setSelected(data.riderId)
            viewModel().markRemoved(data.riderId)
        }
    }

    override fun onPickUp(data: RiderModel) {
        if (!data.isActionable) {
            return
        }

        flowView()?.let {
            if (!it.isStepComplete) {
                context?.let { ctx -> ResourceUtils.showToast(ctx, R.string.finish_current_step_first) }
                return
            }
        }

        context?.apply {
            // The rider is looked up again in the view model; if it is not found, nothing is
            // launched.
            val clientRider = viewModel().findRider(data.riderId) ?: return
            val isRiderPickedUp = viewModel().isRiderPickedUp(clientRider)
            riderPickUpLauncher.launch(
                RiderPickUpActivity.newIntent(this, clientRider, data.tripStopId, viewModel().sessionId(), isRiderPickedUp)
            )
        }
    }

    fun showUnconfirmDialog(data: RiderModel) {
        flowView()?.let {
            if (!it.isStepComplete) {
                context?.let { ctx -> ResourceUtils.showToast(ctx, R.string.finish_current_step_first) }
                return
            }
        }

        // Without an attached activity no dialog is shown.
        val activity = this.lifecycleActivity ?: return
        val message = getString(R.string.do_you_want_to_unconfirm_rider, data.name)

        ConfirmDialogBuilder<Boolean>(activity)
            .setTitleAndMessage(getString(R.string.undo), message)
            .setButtons(R.string.never_mind, R.string.undo_confirm_rider, true)
            .setCallback {
                // Comparing with == true means a null or false callback value leaves the rider
                // confirmed.
                if (it == true) {
                    riderAdapter?.setSelected(data.riderId, false)
                    viewModel().markUnconfirmed(data.riderId)
                }
            }
            .show()
    }

    override fun onContactRequested(data: RiderModel) {
        // Passes the current trip session and the rider's name to the contact screen.
        CyreLixActivity.start(TripSessionStore.current(), data.name, lifecycleActivity)
    }

    override fun onImageClicked(view: View, url: String) {
        // URLs that ImageUrlChecker rejects produce no response to the tap.
        if (!ImageUrlChecker.isSupported(url)) {
            return
        }
        FullScreenImage.open(view, lifecycleActivity, url)
    }

    // endregion

    // region Helpers

    // Opens the pick-up screen on its own when only a single rider is listed
    private fun autoPickSingleRider() {
        val riders = riderAdapter?.riders
        // Stops when the list is null or empty, or when the normalized rider count is greater than
        // one.
        if (riders.isNullOrEmpty() || 1 < riders.size.normalizeCount()) {
            return
        }
        val rider = riders.firstOrNull()
        rider?.let {
            val r = viewModel().findRider(it.riderId)
            val isRiderPicked = viewModel().isRiderPickedUp(r)
            flowView()?.let { view ->
                if (view.isStepComplete && !isRiderPicked && viewModel().canAdvance) {
                    onPickUp(it)
                }
            }
        }
    }

    private fun showDropOffConfirm(riderName: String, onConfirm: () -> Unit) {
        DropOffConfirmSheetFragment()
            .setMessage(getString(R.string.confirm_drop_off_dialog_text, riderName))
            .setConfirmCallback(onConfirm)
            .show(childFragmentManager, "DropOffConfirmSheetFragment")
    }

    private fun openSessionAfterConfirm() {
        TripSessionStore.instance.apply {
            SessionNavigator.openSession(tripId(), sessionToken(), context)
        }
    }

    /**
     * Results other than RESULT_OK are ignored. The checks run in priority order: if both
     * ride_canceled and list_needs_refresh are true, only onRideCanceled runs, and rider_result is
     * read only when neither flag is set.
     */
    private fun handleFlowResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("ride_canceled", false) == true) {
                flowView()?.onRideCanceled()
                return
            }
            if (result.data?.getBooleanExtra("list_needs_refresh", false) == true) {
                flowView()?.onListRefresh()
                return
            }

            GsonHolder.getExtra(result.data, "rider_result", RiderResult::class.java)?.let {
                // A confirmed rider is selected, marked confirmed and followed by opening the
                // session; an unconfirmed result clears the selection and the confirmation.
                if (it.confirmed) {
                    riderAdapter?.setSelected(it.riderId)
                    viewModel().markConfirmed(it.riderId)
                    openSessionAfterConfirm()
                } else {
                    riderAdapter?.setSelected(it.riderId, false)
                    viewModel().markUnconfirmed(it.riderId)
                }
            }
        }
    }

    private fun showInstructions(instructions: String) {
        // The header background and title are shown together with the text each time, so they
        // appear once the first instructions arrive.
        binding.headerBackground.show()
        binding.instructionsHeader.show()
        binding.waypointInstructions.text = instructions
        binding.waypointInstructions.show()
    }

    // endregion
}
