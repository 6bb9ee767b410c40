/*
 * Shows the driver's ride history as a paged, swipe-refreshable list, acting as the view that
 * RideHistoryPresenter drives. Once the view exists, onViewCreated builds the adapter, attaches it
 * and pagination, then asks for page 1. The presenter then calls back into showTrips, appendTrips,
 * the loading, error and empty-state setters. The base class uses hasMoreItems and loadNextPage to
 * fetch further pages. The adapter is the shared state, and the page maths comes from its trip
 * count.
 */
package com.teltanix.driver.history.view

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.FragmentRideHistoryBinding
import com.teltanix.driver.historyDetails.view.HistoryTripDetailsActivity
import com.teltanix.driver.util.SessionUtils
import historyadapter.RideHistoryAdapter
import historycontract.RideHistoryView
import historypresenter.RideHistoryPresenter
import json.GsonHolder
import listitem.RideDetailsNavigator
import listitem.TripClickListener
import extensions.orZero
import uiutil.ScreenTracker
import app.extensions2.hide
import app.extensions2.showIf as setShown
import app.extensions2.showIf as setVisible
import app.extensions2.show
import us.cylevik.client.data.HistoryTripListing
import us.cylevik.client.data.TripHistoryListingList
import us.cylevik.common.mvp.SwipeRefreshPaginationMvpFragment

class RideHistoryFragment : SwipeRefreshPaginationMvpFragment<RideHistoryView, RideHistoryPresenter>(), RideDetailsNavigator, RideHistoryView, TripClickListener<HistoryTripListing> {
    private val binding by viewBinding(FragmentRideHistoryBinding::bind)
    /**
     * Null until onViewCreated, so presenter callbacks that arrive earlier do nothing.
     */
    private var adapter: RideHistoryAdapter? = null

    override fun getPageSize() = itemsPerPage

    // Number of full pages already loaded into the adapter
    private val currentPage get() = orZero(adapter?.tripCount) / itemsPerPage

    /**
     * Only the finished state is handled: the shimmer placeholder is stopped and hidden, and the
     * progress bar is hidden because loading is false here. A true value changes nothing.
     */
    override fun setLoading(loading: Boolean) {
        if (!loading) {
            binding.shimmerContainer.stopShimmer()
            binding.shimmerContainer.hide()
            binding.rideHistoryProgressbar.setVisible(loading)
        }
    }

    override fun showTrips(trips: TripHistoryListingList?) {
        adapter?.setTrips(trips)
    }

    override fun reloadFirstPage() = loadFirstPage()

    override fun getAdapterItemCount() = orZero(adapter?.itemCount)

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    override fun setErrorVisible(visible: Boolean) {
        binding.rideHistoryErrorEmptyView.setVisible(visible)
    }

    /**
     * Integer division makes partial pages count as not loaded. For example, if itemsPerPage were
     * 20 and 45 trips were loaded, currentPage would be 2 and page 3 would be requested.
     */
    override fun loadNextPage() = presenter.loadPage(page = currentPage + 1, context = context)

    override fun createPresenter() = RideHistoryPresenter()

    override fun onTripClicked(listing: HistoryTripListing?) {
        // A null listing is ignored, so no details screen opens.
        listing ?: return
        Intent(context, HistoryTripDetailsActivity::class.java).apply {
            // The whole listing is passed to the details activity as JSON under the "history_trip"
            // key, not as an id.
            GsonHolder.putJsonExtra(this, "history_trip", listing)
        }.let { startActivity(it) }
    }

    override fun setLoadingMore(loading: Boolean) {
        adapter?.setLoadingMore(loading)
    }

    override fun appendTrips(trips: TripHistoryListingList?) {
        adapter?.addTrips(trips)
    }

    override fun showEmptyState() {
        binding.rideHistoryProgressbar.hide()
        binding.rideHistoryErrorEmptyView.show()
        // The empty view reuses the error widget but shows no retry button.
        binding.rideHistoryErrorEmptyView.setTextWithoutRetryButton(getString(R.string.completed_rides_will_appear_here))
    }

    // True while the loaded trips are fewer than the total count reported by the presenter
    override fun hasMoreItems() = orZero(adapter?.tripCount) < presenter.totalCount.toInt()

    override fun showError(errorText: String) {
        binding.rideHistoryErrorEmptyView.setText(errorText)
    }

    override fun loadFirstPage() {
        presenter.loadPage(page = 1, context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_ride_history, null)

    override fun onResume() {
        super.onResume()
        // Analytics and screen tracking run only while the fragment is attached to a context.
        context?.let {
            Analytics.setUserContext(SessionUtils.getSession(it), it)
            ScreenTracker.trackScreen(this, "RideHistory")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        setupSwipeRefresh(binding.rideHistorySwipeRefresh)
        setupRecyclerView(binding.rideHistoryRecycler)
        // The fragment itself is given to the error view as its listener.
        binding.rideHistoryErrorEmptyView.setListener(this)

        // The adapter must be set on the recycler before setupPagination and the first load, so
        // that the first results have somewhere to go.
        adapter = RideHistoryAdapter()
        adapter?.setTripClickListener(this)
        recyclerView?.adapter = adapter
        setupPagination()
        presenter.loadPage(1, context)
    }

    override fun setRecyclerVisible(visible: Boolean) {
        recyclerView?.setShown(visible)
    }
}
