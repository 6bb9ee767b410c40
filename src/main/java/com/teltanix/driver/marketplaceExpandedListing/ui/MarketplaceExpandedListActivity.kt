/*
 * Shows an expanded list of marketplace rides described by a ShowMoreModel, which arrives as JSON
 * in the launching intent. The screen switches between shimmer, list, empty and error views
 * according to the view model's list state. onCreate reads the model, wires the toolbar, adapter,
 * sort button and swipe refresh, then hands the model to the view model, and onResume reloads
 * rides each time the screen comes back. Row taps and the map menu item are gated by
 * vm.canRefreshNow(). The ride details and map screens are started for a result, and a RESULT_OK
 * reply can reload the list and is passed on as this activity's own result.
 */
package com.teltanix.driver.marketplaceExpandedListing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.ui.model.ShowMoreModel
import com.teltanix.driver.marketplaceOverview.ui.view.ClaimOverviewMapActivity
import com.teltanix.driver.marketplaceRideDetails.RideDetailsActivity
import com.teltanix.driver.marketplaceRideDetails.model.RideDetailsQuery
import app.binding.ActivityMarketplaceGroupListBinding as MarketplaceExpandedListBinding
import effects.showShimmer
import entrypoint.ListEntryPoint
import app.extensions2.getColorCompat
import app.extensions2.hide
import extensions.linkSwipeRefresh
import app.extensions2.show
import extensions.toJson
import json.GsonHolder
import app.trips.ListState
import lockedride.LockedRideDetails
import lockedride.LockedRideDetailsDialog
import navigation.RideDetailsNavigator
import app.address.AddressListAdapter
import rows.RowItem
import uh.j
import extensions.orZero

class MarketplaceExpandedListActivity : Hilt_MarketplaceExpandedListActivity<MarketplaceExpandedListViewModel>(), RideDetailsNavigator, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created lazily without synchronization on first access; setContentView in onCreate touches
     * it first, so every later use on the main thread sees this one instance.
     */
    private val binding: MarketplaceExpandedListBinding by lazy(LazyThreadSafetyMode.NONE) { MarketplaceExpandedListBinding.inflate(layoutInflater) }

    /**
     * Null until setupToolbar runs, so each use goes through ?. and a null adapter turns those
     * calls into no-ops.
     */
    private var adapter: AddressListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The model is nullable here; a null model gives an empty toolbar title and is still
        // passed to the view model.
        val model = GsonHolder.readExtra(intent, "showMoreModel", ShowMoreModel::class.java)
        // Besides setting the title, this call creates the adapter and registers the click, sort,
        // refresh and retry listeners.
        setupToolbar(model?.toolbarTitle ?: "")
        vm.setShowMoreModel(model)
        setFilterToggle(false)
    }

    override fun initObservers() {
        super.initObservers()
        vm.uiDescription.observe(this) { sortMethodDescription -> binding.sortFilterButton.text = sortMethodDescription }
        // Each ListState maps to exactly one show* method, and each of those sets the visibility
        // of the list, the error/empty view, the shimmer and the refresh spinner.
        vm.listState.observe(this, Observer { state ->
            when (state) {
                ListState.Empty -> showEmptyState()
                ListState.Loading -> showLoadingState()
                is ListState.Success -> showRides(state.rides)
                is ListState.Error -> showErrorState(state.message)
            }
        })

        // A removed trip is taken out of the adapter in place instead of reloading the list.
        vm.removedTripId.observe(this) { tripId -> onTripRemoved(tripId) }
    }

    private fun reloadRides() {
        vm.reloadRides()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.map_list_toggle, menu)
        setMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The error/empty view gets this activity as its listener in setupToolbar; this retry loads
     * with default arguments, unlike onRefresh.
     */
    override fun onRetry() {
        vm.loadRides()
    }

    override fun createViewModel(): MarketplaceExpandedListViewModel =
            ViewModelProvider(this).get(MarketplaceExpandedListViewModel::class.java)

    override fun onRefresh() {
        // The swipe container is already refreshing when this runs, so showLoadingState skips the
        // shimmer for gesture-driven loads.
        vm.loadRides(skipCache = true, fromPullToRefresh = true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from details or the map, in addition to any
        // load that onActivityResult starts.
        reloadRides()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.map_list_menu_item) {
            openMap()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onRideClicked(item: RowItem, position: Int) {
        // Taps are ignored while canRefreshNow() is false.
        if (!vm.canRefreshNow()) {
            return
        }

        // 1 opens the ride details, 2 shows the locked ride dialog
        when (item.viewType) {
            1 -> openRideDetails(item, position)
            2 -> showDialog(item.lockedDetails)
        }
    }

    private fun showDialog(row: LockedRideDetails?) {
        // Null details ignore the tap; a missing rideId is tracked as an empty string.
        row?.let {
            LockedRideDetailsDialog(this).setMessage(row.message).show()
            vm.melAnalytics.trackLockedRideViewed(row.rideId ?: "")
        }
    }

    private fun onTripRemoved(tripId: Int) {
        adapter?.removeTrip(tripId)
        // With a null adapter the count is null, not 0, so the empty state is not shown.
        if (adapter?.getItemCount() == 0) {
            showEmptyState()
        }
    }

    private fun setupToolbar(title: String) = with(binding) {
        adapter = AddressListAdapter()
        setSupportActionBar(toolbar)
        supportActionBar?.y("")
        supportActionBar?.t(true)
        toolbarTitle.setText(title)
        sortFilterButton.setOnClickListener { vm.cycleSortMethod() }
        availableRidesList.adapter = adapter
        availableRidesErrorEmptyView.setListener(this@MarketplaceExpandedListActivity)
        expandedRidesSwipeContainer.setOnRefreshListener(this@MarketplaceExpandedListActivity)
        expandedRidesSwipeContainer.setColorSchemeColors(this@MarketplaceExpandedListActivity.getColorCompat(R.color.theme))
        availableRidesList.linkSwipeRefresh(expandedRidesSwipeContainer)

        adapter?.itemClicks()?.subscribe { (position, item) -> item?.let { onRideClicked(item, position) } }
    }

    /**
     * The map opens only if canRefreshNow() is true or a refresh is running; otherwise the tap
     * does nothing. After launch, the adapter's current items go to recordTrips.
     */
    private fun openMap() = when {
        vm.canRefreshNow() || vm.isRefreshing -> {
            startActivityForResult(
                    ClaimOverviewMapActivity.createIntent(
                            applicationContext,
                            vm.getTimeWindowLabel(),
                            ListEntryPoint.EXPANDED_LIST,
                            vm.buildRidesRequest(),
                            binding.toolbarTitle.text.toString()
                    ), 111
            )

            vm.recordTrips(adapter?.items())
        }
        else -> {
        }
    }

    private fun openRideDetails(
        item: RowItem,
        position: Int
    ) {
        // A missing rideId becomes an empty string in the query.
        val rideDetailsQuery =
            RideDetailsQuery(item.rideId ?: "", vm.getTimeWindowLabel())
        // The adapter position is 0-based but details get it 1-based with the total, e.g. the
        // third row of 10 rides sends 3 and 10. A null rideCount becomes 0 through orZero.
        startActivityForResult(
            RideDetailsActivity.createIntent(
                applicationContext,
                rideDetailsQuery,
                position + 1,
                adapter?.rideCount().orZero()
            ), 113
        )
    }

    private fun showEmptyState() = with(binding) {
        shimmerCards.showShimmer(false)
        availableRidesList.hide()
        expandedRidesSwipeContainer.setRefreshing(false)
        // Unlike showErrorState, the empty state uses setTextWithoutRetryButton.
        availableRidesErrorEmptyView.setTextWithoutRetryButton(getString(R.string.no_rides_found))
        availableRidesErrorEmptyView.show()
    }

    private fun showErrorState(message: String) = with(binding) {
        shimmerCards.showShimmer(false)
        availableRidesList.hide()
        expandedRidesSwipeContainer.setRefreshing(false)
        availableRidesErrorEmptyView.setText(message)
        availableRidesErrorEmptyView.show()
    }

    private fun showLoadingState() = with(binding) {
        availableRidesList.hide()
        availableRidesErrorEmptyView.hide()
        // Shimmer appears only when the swipe spinner is not already showing, so the two loading
        // indicators never appear together.
        when (expandedRidesSwipeContainer.isRefreshing) {
            true -> Unit
            false -> shimmerCards.showShimmer(true)
        }
    }

    private fun showRides(rides: List<RowItem>) = with(binding) {
        shimmerCards.showShimmer(false)
        availableRidesErrorEmptyView.hide()
        expandedRidesSwipeContainer.setRefreshing(false)
        availableRidesList.show()
        adapter?.submitItems(j.b0(rides))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with data counts. "list_needs_refresh" triggers a reload, and
        // "skip_cache" (default false) decides whether it bypasses the cache. The data is
        // forwarded as this activity's result even when no reload happens.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val skipCache = data.getBooleanExtra("skip_cache", false)
            val needsRefresh = data.getBooleanExtra("list_needs_refresh", false)
            if (needsRefresh) {
                vm.loadRides(skipCache = skipCache)
            }
            setResult(Activity.RESULT_OK, data)
        }
    }

    companion object {
        /**
         * The model is written as JSON under "showMoreModel", the same key that onCreate reads
         * back through GsonHolder.readExtra.
         */
        fun createIntent(model: ShowMoreModel, context: Context): Intent =
                Intent(context, MarketplaceExpandedListActivity::class.java)
                        .putExtra("showMoreModel", model.toJson())
    }
}
