/*
 * Lets each pager page fragment share one TripFlowViewModel held at activity scope, so every page
 * can pick up the shared step state and react to dialog events. onCreate fetches that shared model
 * before the base setup runs. onViewCreated then reads the page index from the arguments, hands it
 * to the page's own view model and replays any current step state. The dialog observer calls
 * refreshTripState only in the fragment whose class name and index both match the event.
 */
package com.teltanix.driver.tripInProgress.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.tripInProgress.flowContainer.viewModel.TripFlowViewModel
import app.selection.SelectionViewModel
import us.cylevik.common.mvvm.BaseMvvmFragment

abstract class BaseTripFlowFragment<VM : SelectionViewModel> : BaseMvvmFragment<VM>() {

    protected lateinit var flowViewModel: TripFlowViewModel
    protected var pagerIndex: Int? = null
        private set

    override fun observeViewModel() {
        super.observeViewModel()
        // The event is a pair: first is the position passed to refreshTripState, and second names
        // the target fragment class and pager index, so an event for index 1 skips the page at
        // index 0.
        flowViewModel.getDialogEventLive().observe(this) {
            if (it == null) return@observe
            // Only the fragment on the matching pager page reacts to the event
            if (javaClass.name == it.second.fragmentClass) {
                if (it.second.index == pagerIndex) {
                    refreshTripState(it.first)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.let {
            // Getting the model from the activity's ViewModelProvider gives every page fragment in
            // that activity the same TripFlowViewModel instance.
            flowViewModel = ViewModelProvider(it).get(TripFlowViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With arguments present but no pager_index key, Bundle.getInt yields 0, so pagerIndex is
        // null only when the fragment has no arguments at all.
        pagerIndex = arguments?.getInt("pager_index")
        viewModel.selectedIndex = pagerIndex
        flowViewModel.getStepState()?.let { viewModel.handleEvent(it) }
    }

    /**
     * By default the position is ignored and the shared step state, when there is one, is applied
     * again.
     */
    open fun refreshTripState(position: Int) {
        flowViewModel.getStepState()?.let { viewModel.handleEvent(it) }
    }
}
