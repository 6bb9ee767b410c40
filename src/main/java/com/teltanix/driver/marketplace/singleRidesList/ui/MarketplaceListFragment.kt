/*
 * Shows marketplace single rides for one day by switching among a ride list, empty state, error
 * view and check-back view as MarketplaceListViewModel LiveData fires. Day tabs feed the chosen
 * date back to the view model, row clicks open details, a locked-ride dialog or an expanded list
 * by viewType, and settings from the search sheet go to both view models. Results from started
 * activities carry boolean extras that trigger refreshes or tutorial steps. containerVm must be
 * set in onCreate before observers, clicks or onResume touch it.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.AvailableRidesBinding
import app.retry.RetryListener
import app.extensions2.getColorCompat
import app.extensions2.getItemOrNull
import app.extensions2.hide
import app.extensions2.show
import app.marketplace.singlerides.MarketplaceRidesAdapter
import app.rx.BaseObserver
import com.google.android.material.tabs.TabLayout
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.container.MarketplaceContainerViewModel
import com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivity
import com.teltanix.driver.marketplace.mapOverview.ui.model.OpenMapSource
import com.teltanix.driver.marketplace.rideDetails.RideDetailsActivity
import com.teltanix.driver.marketplace.rideDetails.model.RideDetailsQuery
import com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListActivity
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.main.SearchSettingsDialogSheet
import com.teltanix.driver.marketplace.singleRidesList.ui.lockedRide.LockedRideDialog
import com.teltanix.driver.marketplace.singleRidesList.ui.model.ShowMoreModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.setShimmerLoading
import marketplace.cache.MarketplaceCache
import org.joda.time.DateTime
import ridelist.model.DatePickerModel
import ridelist.model.RideListEntry
import ui.refresh.EmptyStateInfo
import ui.refresh.ScreenRefreshListener
import ui.sheet.SheetListener
import ui.sheet.SheetState

/**
 * Lists the single rides of the selected day, with a tab per day of the date strip. Filter
 * settings are shared with the activity-scoped MarketplaceContainerViewModel.
 */
class MarketplaceListFragment :
    Hilt_MarketplaceListFragment<MarketplaceListViewModel>(),
    RetryListener,
    SwipeRefreshLayout.OnRefreshListener,
    SheetListener {

    /**
     * Resolved from the fragment's view, so it can be used only while that view exists.
     */
    private val binding by viewBinding(AvailableRidesBinding::bind)
    /**
     * Created in setupViews; state callbacks call it with ?. so they do nothing while it is null.
     */
    private var adapter: MarketplaceRidesAdapter? = null
    /**
     * Stays unassigned if onCreate runs without an activity; any later read then throws.
     */
    private lateinit var containerVm: MarketplaceContainerViewModel
    /**
     * Dates of the current strip, index-aligned with the day tabs; empty until the first strip
     * arrives, so tab selections before that are ignored.
     */
    private var dates: Array<DateTime> = emptyArray()
    /**
     * Request code for the expanded list; details use 113 and the map 111, and onActivityResult
     * passes the code on to onTutorialStepDone.
     */
    private val expandedListRequestCode = 222
    /**
     * The sheet is found again by this tag, e.g.
     * "SearchSettingsDialogSheet_MarketplaceListFragment", so only one instance is reused.
     */
    private val sheetTag = "SearchSettingsDialogSheet_${MarketplaceListFragment::class.java.simpleName}"

    /**
     * Filter actions of the empty view and the edit-search row: onRefresh edits the search,
     * dismiss widens the commute radius and showError widens the time range.
     */
    private val filterListener = object : ScreenRefreshListener {
        override fun onRefresh() = showSearchSettings()

        override fun dismiss() {
            viewModel.applyDefaultFilters()
            // Pushes the defaults to the container as well, so both view models end up with the
            // same settings.
            refreshWithActiveSettings()
        }

        override fun showError() {
            viewModel.resetToDefaultTimeRange()
            refreshWithActiveSettings()
        }
    }

    /**
     * Null when no fragment sits under sheetTag or it is not a SearchSettingsDialogSheet.
     */
    private fun findSearchSettingsSheet(): SearchSettingsDialogSheet? {
        return childFragmentManager.findFragmentByTag(sheetTag) as? SearchSettingsDialogSheet
    }

    /**
     * Scoped to this fragment, while containerVm is scoped to the activity and shared.
     */
    override fun createViewModel(): MarketplaceListViewModel =
        ViewModelProvider(this).get(MarketplaceListViewModel::class.java)

    /**
     * containerVm is assigned before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.let {
            containerVm = ViewModelProvider(it).get(MarketplaceContainerViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_available_rides, container, false)

    /**
     * Views and adapter are set up first, so rides redisplayed by refreshDisplay find an adapter
     * to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModel.refreshDisplay()
    }

    private fun setupViews() = with(binding) {
        adapter = MarketplaceRidesAdapter().also { it.searchFilter = filterListener }
        availableRidesList.adapter = adapter
        availableRidesErrorEmptyView.setListener(this@MarketplaceListFragment)
        marketplaceEmptyView.listener = filterListener
        filterTutorialView.listener = this@MarketplaceListFragment
        // All three filter buttons open the same settings sheet.
        distanceFilterButton.setOnClickListener { showSearchSettings() }
        timeFilterButton.setOnClickListener { showSearchSettings() }
        sortFilterButton.setOnClickListener { showSearchSettings() }
        updateButton.setOnClickListener { containerVm.showLoading() }
        availableRidesSwipeContainer.setOnRefreshListener(this@MarketplaceListFragment)
        availableRidesSwipeContainer.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))
        // Tab.select() calls also land here, so selecting a tab from code also sends the date to
        // the view model; reselecting the current tab sends nothing.
        availableDayTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onDaySelected(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        // Each click emits the row position and its entry.
        adapter?.observeClicks()?.subscribe(object : BaseObserver<Pair<Int, RideListEntry>>() {
            override fun onNext(result: Pair<Int, RideListEntry>) {
                handleRideClick(result.first, result.second)
            }
        })
    }

    private fun onDaySelected(index: Int) {
        val date = dates.getOrNull(index) ?: return
        // Passes whether the check-back view is showing along with the index and date.
        viewModel.onSearchDateChanged(index, date, binding.checkBackAtNoonView.root.visibility == View.VISIBLE)
    }

    /**
     * dates is replaced before tabs are rebuilt so the selection at the end indexes the new array.
     * Tabs are added unselected, then initialIndex, or 0 when null, is selected, which fires
     * onDaySelected; with an out-of-range index nothing is selected. "EEE d" gives labels like
     * "Tue 5".
     */
    private fun populateDayTabs(model: DatePickerModel) = with(binding.availableDayTabLayout) {
        dates = model.dates
        removeAllTabs()
        model.dates.forEach { date -> addTab(newTab().setText(date.toString("EEE d")), false) }
        getTabAt(model.initialIndex ?: 0)?.select()
    }

    private fun handleRideClick(position: Int, entry: RideListEntry?) {
        // 1 is a ride, 2 a locked ride and 5 a "show more" row; other rows do nothing.
        if (entry == null || !viewModel.isClickDebounced()) return
        // A locked ride without a dialog model, or a missing show-more model, does nothing.
        when (entry.viewType) {
            1 -> openRideDetails(entry, position)
            2 -> entry.lockedRideModel?.dialogModel?.let {
                LockedRideDialog().withModel(it).show(childFragmentManager, LockedRideDialog::class.java.simpleName)
            }
            5 -> openExpandedList(entry.showMoreModel)
        }
    }

    private fun openRideDetails(entry: RideListEntry, position: Int) {
        // Rows without a trip uuid open nothing.
        val uuid = entry.tripUuid ?: return
        val selectedDate = viewModel.getSelectedDateLiveData().value
        // The cache key is null when no date is selected.
        val query = RideDetailsQuery(uuid, selectedDate?.let { MarketplaceCache.groupedKey(it) })
        startActivityForResult(
            RideDetailsActivity.buildIntent(requireContext(), query, position + 1, adapter?.countRegularRides() ?: -1),
            113
        )
    }

    private fun openExpandedList(model: ShowMoreModel?) {
        if (model == null) return
        startActivityForResult(MarketplaceExpandedListActivity.createIntent(model, requireContext()), expandedListRequestCode)
    }

    private fun openMap() {
        // Needs a selected date, a click that passes the debounce, and no work in progress.
        val selectedDate = viewModel.getSelectedDateLiveData().value ?: return
        if (!viewModel.isClickDebounced() || viewModel.isBusy()) return
        startActivityForResult(
            ClaimOverviewMapActivity.createIntent(
                requireContext(),
                MarketplaceCache.groupedKey(selectedDate),
                OpenMapSource.GROUPED_LIST,
                viewModel.buildRidesRequest(),
                viewModel.formatSearchDate(selectedDate)
            ),
            111
        )
    }

    private fun showSearchSettings() {
        // Busy or debounced clicks are dropped.
        if (viewModel.isBusy() || !viewModel.isClickDebounced()) return
        var sheet = findSearchSettingsSheet()
        // An already added sheet is not shown a second time.
        if (sheet?.isAdded == true) return
        // A sheet found but not added is reused and keeps the listener it was created with; a new
        // one sends chosen settings to both view models.
        if (sheet == null) {
            sheet = SearchSettingsDialogSheet().withSettingsListener { settings ->
                viewModel.applySettings(settings)
                containerVm.updateSettings(settings)
            }
        }
        // Initial settings are re-read each time, so the sheet opens with the current filters.
        sheet.withInitialSettings(viewModel.getActiveSettings())
        sheet.show(childFragmentManager, sheetTag)
        viewModel.showTryFiltersTutorial()
    }

    /**
     * Hides every other state, stops the refresh spinner and the touch blocker, then gives the
     * adapter a mutable copy and reports the list with the selected date back to the view model.
     */
    private fun showRides(rides: List<RideListEntry>) = with(binding) {
        shimmerCards.setShimmerLoading(false)
        marketplaceEmptyView.hide()
        availableRidesErrorEmptyView.hide()
        checkBackAtNoonView.root.hide()
        availableRidesSwipeContainer.isRefreshing = false
        transparentDisableView.hide()
        filterTutorialView.setShimmerVisible(false)
        availableRidesList.show()
        adapter?.setItems(rides.toMutableList())
        viewModel.refreshAdapterList(rides, viewModel.getSelectedDateLiveData().value)
    }

    /**
     * Clears rows and shows the empty view filled from info.
     */
    private fun showEmptyState(info: EmptyStateInfo) = with(binding) {
        shimmerCards.setShimmerLoading(false)
        adapter?.clearItems()
        availableRidesList.hide()
        availableRidesErrorEmptyView.hide()
        availableRidesSwipeContainer.isRefreshing = false
        transparentDisableView.hide()
        filterTutorialView.setShimmerVisible(false)
        marketplaceEmptyView.setData(info)
        marketplaceEmptyView.show()
    }

    /**
     * A null message is handed to the error view as is.
     */
    private fun showError(message: String?) = with(binding) {
        adapter?.clearItems()
        marketplaceEmptyView.hide()
        availableRidesList.hide()
        shimmerCards.setShimmerLoading(false)
        availableRidesSwipeContainer.isRefreshing = false
        transparentDisableView.hide()
        filterTutorialView.setShimmerVisible(false)
        availableRidesErrorEmptyView.setText(message)
        availableRidesErrorEmptyView.show()
    }

    /**
     * true clears and hides the list and empty views before showing check-back; false hides only
     * the check-back view and shows nothing else.
     */
    private fun showCheckBack(visible: Boolean) = with(binding) {
        if (visible) {
            adapter?.clearItems()
            availableRidesList.hide()
            marketplaceEmptyView.hide()
            shimmerCards.setShimmerLoading(false)
            availableRidesSwipeContainer.isRefreshing = false
            transparentDisableView.hide()
            checkBackAtNoonView.root.show()
        } else {
            checkBackAtNoonView.root.hide()
        }
    }

    /**
     * Observers use the fragment itself as lifecycle owner.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getDateStripLiveData().observe(this) { populateDayTabs(it) }
        viewModel.getSettingsSummaryLiveData().observe(this) {
            binding.distanceFilterButton.text = it.distanceText
            binding.timeFilterButton.text = it.timeText
            binding.sortFilterButton.text = it.sortText
        }
        viewModel.getCheckBackLiveData().observe(this) { showCheckBack(it) }
        viewModel.getErrorLiveData().observe(this) { showError(it) }
        viewModel.getRideListLiveData().observe(this) { showRides(it) }
        viewModel.getEmptyStateInfoLiveData().observe(this) { showEmptyState(it) }
        viewModel.getSelectedDateLiveData().observe(this) { date ->
            viewModel.indexOfDate(date, dates)?.let { binding.availableDayTabLayout.getTabAt(it)?.select() }
        }
        // Removes a single row by trip id without reloading the list.
        viewModel.getTripIdLiveData().observe(this) { adapter?.removeRideByTripId(it) }
        viewModel.sheetState.observe(this) { binding.filterTutorialView.setState(it) }
        viewModel.tryFiltersShown.observe(this) { findSearchSettingsSheet()?.refreshViews() }
        containerVm.settings.observe(this) { viewModel.applySettings(it) }
        viewModel.content.observe(this) { containerVm.setTitles(it) }
        // Any change of the banner flag, shown or hidden, forces a reload of the selected date.
        containerVm.bannerVisible.observe(this) {
            viewModel.refreshData(forceRefresh = true, date = viewModel.getSelectedDateLiveData().value)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with data is handled; the flags are read separately, so one result can
        // trigger several actions.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val skipCache = data.getBooleanExtra("skip_cache", false)
            if (data.getBooleanExtra("list_needs_refresh", false)) {
                // skip_cache decides whether the refresh is forced.
                viewModel.refreshData(forceRefresh = skipCache, date = viewModel.getSelectedDateLiveData().value)
                containerVm.markDismissed()
            }
            if (data.getBooleanExtra("tutorial_finished", false)) {
                // requestCode is one of 111, 113 or 222, telling the view model which screen
                // finished its step.
                viewModel.onTutorialStepDone(requestCode)
            }
            if (data.getBooleanExtra("added_to_cart", false)) {
                viewModel.showAddedToCartTutorial()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_list_toggle, menu)
        // Kept so onResume can hide the first item.
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.map_list_menu_item) {
            openMap()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // Does nothing before a menu has been created.
        menu?.getItemOrNull(0)?.isVisible = false
        setHasOptionsMenu(true)
        viewModel.updateTitle()
        viewModel.loadSheetState()
        // When the container reports rides loaded, the selected date is force-refreshed and the
        // pending flag cleared so it happens once.
        if (containerVm.isRidesLoaded) {
            viewModel.refreshData(forceRefresh = true, date = viewModel.getSelectedDateLiveData().value)
            containerVm.clearRefreshPending()
        }
    }

    override fun onRefresh() {
        // Blocks touches during the pull refresh; showRides, showEmptyState, showError and
        // showCheckBack(true) all hide it again.
        binding.transparentDisableView.show()
        viewModel.onRefresh()
    }

    override fun onRetry() {
        // Retry from the error view reloads the selected date without cache.
        viewModel.refreshData(forceRefresh = true, date = viewModel.getSelectedDateLiveData().value)
    }

    /**
     * Forces a reload, then sends the active settings to the container so it matches this view
     * model.
     */
    private fun refreshWithActiveSettings() {
        viewModel.refreshData(forceRefresh = true, date = viewModel.getSelectedDateLiveData().value)
        containerVm.updateSettings(viewModel.getActiveSettings())
    }

    override fun onExpanded() {
        // Expanding the tutorial sheet collapses the tutorial view and resets the filters.
        binding.filterTutorialView.setState(SheetState.COLLAPSED)
        viewModel.resetFilters()
    }

    override fun onCollapsed() {
        // Collapsing moves on to the filters-tap tutorial.
        viewModel.showFiltersTapTutorial()
    }
}
