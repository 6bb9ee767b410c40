/*
 * Shows marketplace ride series as a list whose screen state comes from a list view model, while
 * an activity-scoped container view model shares titles, settings and an update prompt. After the
 * view is created, the list is set up and a first refresh is requested. The observers then map
 * each UI state to one set of visible views. Item clicks, the map menu item and the filter buttons
 * open other activities or a search settings sheet. Their results come back through
 * onActivityResult and can trigger another refresh. Once an update-required state arrives, the
 * updateAvailable flag blocks the settings sheet for the rest of this fragment's life.
 */
package com.teltanix.driver.marketplaceSeriesList.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.teltanix.driver.R
import app.binding.AvailableRidesBinding2 as FragmentMarketplaceSeriesListBinding
import com.teltanix.driver.marketplace.ui.filterSettings.main.SearchSettingsDialogSheet
import com.teltanix.driver.marketplaceContainer.MarketplaceContainerViewModel
import com.teltanix.driver.marketplaceOverview.ui.view.ClaimOverviewMapActivity
import com.teltanix.driver.marketplaceSeriesDetails.SeriesDetailsActivity
import com.teltanix.driver.marketplaceSeriesList.ui.empty.MarketplaceSeriesEmptyView
import com.teltanix.driver.marketplaceSeriesList.ui.model.ShowMoreSeriesModel
import com.teltanix.driver.marketplaceSeriesListExpanded.ui.MarketplaceSeriesExpandedListActivity
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions2.getColorCompat
import app.extensions2.getOrNull
import app.extensions2.gone as makeGone
import app.extensions2.makeVisible
import extensions.setVerticalDivider
import listmode.ListMode
import navigation.RideDetailsNavigator
import seriesadapter.RidesAdapter
import seriesui.MarketplaceSeriesItem
import seriesui.MarketplaceSeriesUiState
import shimmer.setShimmerVisible
import toolbar.TitleSet

/**
 * Acts as its own swipe-refresh listener and as the listener for both empty views, so their
 * callbacks below all drive the same list view model.
 */
@AndroidEntryPoint
class MarketplaceSeriesListFragment : MarketplaceSeriesBaseFragment<MarketplaceSeriesListViewModel>(),
    SwipeRefreshLayout.OnRefreshListener,
    MarketplaceSeriesEmptyView.Listener,
    RideDetailsNavigator {

    /**
     * Created in setupList, so it stays null until the view exists; every use goes through a safe
     * call.
     */
    private var adapter:RidesAdapter? = null
    /**
     * Assigned only in onCreate and only when an activity is attached; reading it before then
     * throws an uninitialized-property exception.
     */
    private lateinit var containerVm: MarketplaceContainerViewModel
    /**
     * Captured when the menu is inflated; its first item is the map toggle whose visibility
     * follows the loading state.
     */
    private var optionsMenu: Menu? = null
    private val binding: FragmentMarketplaceSeriesListBinding by viewBinding(FragmentMarketplaceSeriesListBinding::bind)
    /**
     * Set to true only in showUpdateRequired and never cleared here, so from then on
     * loadMoreIfNeeded and showSearchSettings do nothing.
     */
    private var updateAvailable = false
    private val expandedRequestCode = 224

    /**
     * The same tag is used to look the sheet up and to show it, so a sheet already in the child
     * fragment manager is reused instead of a second one being created.
     */
    private val sheetTag = "SearchSettingsDialogSheet_MarketplaceSeriesListFragment"

    private fun findSearchSheet(): SearchSettingsDialogSheet? {
        return childFragmentManager.findFragmentByTag(sheetTag) as? SearchSettingsDialogSheet
    }

    /**
     * A retry from either empty view opens the settings sheet rather than reloading directly.
     */
    override fun onRetry() {
        viewModel.analytics.trackSeriesRetry()
        showSearchSettings()
    }

    override fun onRefresh() {
        viewModel.refreshRides(skipCache = true)
    }

    /**
     * The transparent overlay blocks touches during the forced refresh; every state except loading
     * hides it again.
     */
    override fun onUpdateClicked() {
        viewModel.refreshRides(skipCache = true, forceUpdatedRideSeries = true)
        binding.transparentDisableView.makeVisible()
    }

    /**
     * The request code is not checked, so results from the map, details and expanded-list
     * activities are all handled the same way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Refreshes only when the result is OK, an intent is present and list_needs_refresh is
        // true; skip_cache defaults to false, so a missing extra allows cached data.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val skipCache = intent.getBooleanExtra("skip_cache", false)
            val listNeedsRefresh = intent.getBooleanExtra("list_needs_refresh", false)

            if (listNeedsRefresh) {
                viewModel.refreshRides(skipCache)
                containerVm.markReady()
            }
        }
    }

    /**
     * The activity scope lets this fragment share the container view model with the hosting
     * activity; it is fetched before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.let {
            containerVm = ViewModelProvider(it)
                .get(MarketplaceContainerViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_list_toggle, menu)

        optionsMenu = menu

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_marketplace_series_list, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.map_list_menu_item -> {
                openMapView()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The map item starts hidden here, and the loading observer shows it again.
     */
    override fun onResume() {
        super.onResume()

        optionsMenu?.getOrNull(0)?.isVisible = false
        setHasOptionsMenu(true)
        viewModel.toggleLoading()
        containerVm.setTitles(TitleSet(getString(R.string.available_ride_series)))

        // The prompt is raised by the update button; coming back with it shown forces an uncached
        // refresh and clears it, so this runs once per prompt.
        if (containerVm.isPromptShown) {
            viewModel.refreshRides(skipCache = true)
            containerVm.dismissPrompt()
        }
        viewModel.trackFilterCounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        viewModel.refreshRides()
    }

    override fun createViewModel(): MarketplaceSeriesListViewModel =
        ViewModelProvider(this).get(MarketplaceSeriesListViewModel::class.java)

    override fun observeViewModel() {

        super.observeViewModel()

        viewModel.uiState.observe(this) {
            handleState(it)
        }

        viewModel.headerState.observe(this) {
            binding.apply {
                distanceFilterButton.text = it.distance
                timeFilterButton.text = it.time
                sortFilterButton.text = it.sort
            }
        }

        // Sets visibility now and again in a task posted to the main looper; both read optionsMenu
        // at that time, so a menu captured in between also gets the value.
        viewModel.loading.observe(this) {
            optionsMenu?.getOrNull(0)?.isVisible = it

            Handler(Looper.getMainLooper()).post {
                optionsMenu?.getOrNull(0)?.isVisible = it
            }
        }

        containerVm.settings.observe(this) {
            viewModel.applySettings(it, updatedContext = true)
        }

        // Any emission triggers an uncached refresh; the emitted value itself is ignored.
        containerVm.showProgress.observe(this) {
            viewModel.refreshRides(skipCache = true)
        }
    }

    /**
     * Clicks are ignored while uiModel is null or isRefreshDue() is false. A type other than 1 or
     * 5 does nothing, and type 1 with a null seriesId opens nothing.
     */
    private fun handleItemAction(position: Int, uiModel: MarketplaceSeriesItem?) {
        if (uiModel != null && viewModel.isRefreshDue()) {
            // 1 opens the series details, 5 the expanded list
            when (uiModel.type) {
                1 -> {
                    openSeriesDetails(uiModel, position)
                }
                5 -> {
                    openExpandedList(uiModel.showMoreModel)
                }
            }
        }
    }

    /**
     * All three filter buttons share one action. The update button only raises the container
     * prompt, and the refresh follows in onResume.
     */
    private fun setupList() = binding.apply {
        adapter = RidesAdapter()
        availableRidesList.adapter = adapter
        availableRidesErrorEmptyView.setListener(this@MarketplaceSeriesListFragment)
        marketplaceEmptyView.setListener(this@MarketplaceSeriesListFragment)
        distanceFilterButton.setOnClickListener { loadMoreIfNeeded() }
        timeFilterButton.setOnClickListener { loadMoreIfNeeded() }
        sortFilterButton.setOnClickListener { loadMoreIfNeeded()  }
        updateButton.setOnClickListener {
            containerVm.showPrompt()
        }
        setupSwipeRefresh()

        // The first element of the click pair is the adapter position and the second is the
        // clicked item, which may be null.
        adapter?.observeForClaimClick()
            ?.subscribe { result -> handleItemAction(result.first, result.second) }
    }

    private fun setupSwipeRefresh() = binding.apply {
        availableRidesSwipeContainer.setOnRefreshListener(this@MarketplaceSeriesListFragment)
        availableRidesSwipeContainer.setColorSchemeColors(
            requireContext().getColorCompat(R.color.theme)
        )
        availableRidesList.setVerticalDivider(availableRidesSwipeContainer)
    }

    /**
     * Checks busy and update state before tracking analytics. showSearchSettings also requires
     * isRefreshDue(), so the event can be tracked without a sheet appearing.
     */
    private fun loadMoreIfNeeded() {
        if (!viewModel.isBusy() && !updateAvailable) {
            viewModel.analytics.trackSeriesSettingsShown()
            showSearchSettings()
        }
    }

    /**
     * Passes the current rides request and grouped-series mode to the map screen, then reports the
     * items currently in the adapter.
     */
    private fun openMapView() {
        if (viewModel.isRefreshDue() && !viewModel.isBusy()) {
            val request = ClaimOverviewMapActivity.createIntent(
                context = requireContext(),
                source = viewModel.getAnalyticsScreenName(),
                type = ListMode.GROUPED_SERIES_LIST,
                request = viewModel.buildRidesRequest(),
                title = getString(R.string.available_ride_series)
            )
            startActivityForResult(request, 111)
            viewModel.trackSeriesShown(adapter?.currentItems())
        }
    }

    private fun openSeriesDetails(ride: MarketplaceSeriesItem, position: Int) {
        ride.seriesId?.let { rideSeries ->
            val request = SeriesDetailsActivity.createIntent(
                context = requireContext(),
                request = rideSeries
            )
            startActivityForResult(request, 123)
        }
    }

    private fun openExpandedList(model: ShowMoreSeriesModel?) {
        if (model != null)  {
            val request = MarketplaceSeriesExpandedListActivity.createIntent(model, requireContext())
            startActivityForResult(request, expandedRequestCode)
        }
    }

    /**
     * Each of the five UI states maps to exactly one screen setup below.
     */
    private fun handleState(state: MarketplaceSeriesUiState) {
        when (state) {
            is MarketplaceSeriesUiState.Error -> showError(state.message)
            is MarketplaceSeriesUiState.Empty -> showEmptyView()
            is MarketplaceSeriesUiState.Loading -> showLoadingState()
            is MarketplaceSeriesUiState.Loaded -> showSeries(state.items)
            is MarketplaceSeriesUiState.UpdateRequired -> showUpdateRequired()
        }
    }

    /**
     * Ends the shimmer, the swipe spinner and the overlay, and expands the toolbar before
     * submitting a mutable copy of the items.
     */
    private fun showSeries(rides: List<MarketplaceSeriesItem>) = binding.apply {
        shimmerCards.setShimmerVisible(false)
        marketplaceEmptyView.makeGone()
        availableRidesErrorEmptyView.makeGone()
        availableRidesSwipeContainer.isRefreshing = false
        transparentDisableView.makeGone()
        collapsingToolbar.setExpanded(true)
        availableRidesList.makeVisible()
        adapter?.submitItems(rides.toMutableList())
    }

    /**
     * Resets the adapter's scroll before hiding the list, so a later successful load does not keep
     * the old position.
     */
    private fun showError(error: String?) = binding.apply {
        adapter?.resetScroll()
        marketplaceEmptyView.makeGone()
        availableRidesList.makeGone()
        shimmerCards.setShimmerVisible(false)
        availableRidesSwipeContainer.isRefreshing = false
        transparentDisableView.makeGone()
        availableRidesErrorEmptyView.setText(error)
        availableRidesErrorEmptyView.makeVisible()
    }

    private fun showEmptyView() = binding.apply {
        shimmerCards.setShimmerVisible(false)
        availableRidesList.makeGone()
        availableRidesErrorEmptyView.makeGone()
        transparentDisableView.makeGone()
        availableRidesSwipeContainer.isRefreshing = false
        marketplaceEmptyView.makeVisible()
    }

    /**
     * Leaves the swipe spinner as it is; the next non-loading state stops it.
     */
    private fun showLoadingState() = binding.apply {
        marketplaceEmptyView.makeGone()
        availableRidesList.makeGone()
        availableRidesErrorEmptyView.makeGone()
        transparentDisableView.makeVisible()
        shimmerCards.setShimmerVisible(true)
    }

    /**
     * Disables swipe-to-refresh, and zero scroll flags keep the toolbar from collapsing, so only
     * the update button remains usable.
     */
    private fun showUpdateRequired() = binding.apply {
        updateAvailable = true
        availableRidesSwipeContainer.isRefreshing = false
        shimmerCards.setShimmerVisible(false)
        availableRidesList.makeGone()
        transparentDisableView.makeGone()
        availableRidesErrorEmptyView.makeGone()
        marketplaceEmptyView.makeGone()
        availableRidesSwipeContainer.isEnabled = false

        val appBarLayoutParams = availableCollapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        appBarLayoutParams.scrollFlags = 0

        emptyView.makeVisible()
        updateButton.makeVisible()
        subtitle.setText(R.string.new_update_available)
    }

    /**
     * A sheet found by tag keeps the listener it got when created, and only new sheets get a
     * listener attached. The initial filter is reset from the view model's current settings on
     * every call. A choice is applied to the list view model and also stored in the container,
     * whose settings observer applies it again with updatedContext set.
     */
    fun showSearchSettings() {
        if (!viewModel.isBusy() && !updateAvailable && viewModel.isRefreshDue()) {
            val sheet = findSearchSheet() ?: SearchSettingsDialogSheet().withListener {
                viewModel.applySettings(it)
                containerVm.updateSettings(it)
            }
            sheet.withInitialFilter(viewModel.currentSettings())
            sheet.show(childFragmentManager, sheetTag)
        }
    }

}
