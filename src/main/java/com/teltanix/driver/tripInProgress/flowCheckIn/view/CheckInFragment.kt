/*
 * Shows the check-in list for a trip in a RecyclerView. onViewCreated creates a CheckInAdapter,
 * registers the fragment as its TextBinder and attaches it to the list. observeViewModel then
 * passes each item list emitted by CheckInViewModel to that adapter. When a row reports a url
 * through bindText, the fragment opens it full screen, but only if TripStateFormatter treats it as
 * a photo url.
 */
package com.teltanix.driver.tripInProgress.flowCheckIn.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.view.TextBinder
import checkinitems.CheckInAdapter
import app.checkin.CheckInViewModel
import com.teltanix.driver.R
import app.binding.RecyclerOnlyBinding as FragmentTripFlowCheckInBinding
import com.teltanix.driver.tripInProgress.base.BaseTripFlowFragment
import app.extensions2.logScreenView
import app.trip.state2.TripStateFormatter
import us.cylevik.common.activity.FullScreenImage
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class CheckInFragment : BaseTripFlowFragment<CheckInViewModel>(),
        TextBinder {

    private val binding by viewBinding(FragmentTripFlowCheckInBinding::bind)

    private var adapter: CheckInAdapter? = null

    /**
     * The base class handles the refresh first; the screen view is then logged on every refresh,
     * not only on first display.
     */
    override fun refreshTripState(tripTypePosition: Int) {
        super.refreshTripState(tripTypePosition)
        logScreenView("TripFlowCheckIn")
    }

    /**
     * Rows call back here with their view and a url. Any url that is not a photo url is ignored,
     * and the view is passed on as the source of the transition.
     */
    override fun bindText(view: View, url: String) {
        if (!TripStateFormatter.hasPhotoUrl(url)) return
        FullScreenImage.startWithTransition(view, activity, url)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val itemsLiveData = viewModel.items
        // toMutableList hands the adapter a fresh list rather than the LiveData's own list. The
        // null-safe call skips an emission while no adapter is set.
        itemsLiveData.observe(this, Observer { items ->
            adapter?.setItems(items.toMutableList())
        })
    }

    /**
     * Only the layout is inflated here; the viewBinding delegate binds to this view later, when
     * binding is first read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_trip_flow_check_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CheckInAdapter()
        // Registering the fragment as textBinder is what sends row url taps to bindText.
        adapter!!.textBinder = this
        binding.recyclerView.adapter = adapter
    }

    /**
     * Scoped to this fragment, so the same CheckInViewModel is returned for the fragment's whole
     * life.
     */
    override fun createViewModel() = ViewModelProvider(this)[CheckInViewModel::class.java]
}
