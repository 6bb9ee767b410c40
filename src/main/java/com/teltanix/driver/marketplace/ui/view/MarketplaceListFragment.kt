/*
 * Shows rides for one chosen day, with a tab per day, filter buttons, swipe-to-refresh, and empty,
 * error, check-back and update-required states. MarketplaceListViewModel fetches the data and
 * exposes it as LiveData, which observeViewModel routes into view changes; the activity-scoped
 * MarketplaceContainerViewModel holds settings, titles and update state shared with the host
 * screen. The selected day is never stored here: it is read from the selected tab's custom view,
 * so it is null until tabs exist. Row taps come from the adapter's selection stream and open
 * details, a locked-ride dialog or an expanded list, and those activities' results decide whether
 * to refetch.
 */
package com.teltanix.driver.marketplace.ui.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.ui.filterSettings.main.SearchSettingsDialogSheet
import com.teltanix.driver.marketplace.ui.model.ShowMoreModel
import com.teltanix.driver.marketplace.ui.viewModel.MarketplaceListViewModel
import com.teltanix.driver.marketplaceContainer.MarketplaceContainerViewModel
import com.teltanix.driver.marketplaceExpandedListing.ui.MarketplaceExpandedListActivity
import com.teltanix.driver.marketplaceOverview.ui.view.ClaimOverviewMapActivity
import com.teltanix.driver.marketplaceRideDetails.RideDetailsActivity
import com.teltanix.driver.marketplaceRideDetails.model.RideDetailsQuery
import com.teltanix.driver.view.AvailableTabView
import com.teltanix.driver.util.AppUrls

import d7.showShimmer

import g8.MarketplaceRideAdapter

import j9.RideViewMode

import jl.PermissionChecker

import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import mk.OnTabSelectedAdapter
import mk.RideDetailsNavigator

import org.joda.time.DateTime

import q8.LockedRideDetails
import com.teltanix.driver.marketplace.singleRidesList.ui.lockedRide.LockedRideDialog

import r8.RowItem

import app.assets.DateTimeUtils
import rk.MenuUtils
import utils.ResourceUtils
import rk.attachToRefresh
import app.extensions2.gone
import rk.isDisplayed
import app.extensions2.showIf as setVisible
import app.extensions2.logScreenView as trackScreen
import app.extensions2.show as visible

import s8.LambdaClickListener

import u8.EmptyStateModel
import u8.MarketplaceListActions

import xj.NumberUtils

import app.binding.AvailableRidesBinding as FragmentAvailableRidesBinding
/**
 * Implements RideDetailsNavigator and MarketplaceListActions so the adapter and the empty and
 * error views can call back into it, and OnRefreshListener for the swipe container.
 */
class MarketplaceListFragment :
    Hilt_MarketplaceListFragment<MarketplaceListViewModel>(),
    RideDetailsNavigator,
    MarketplaceListActions,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound to the view inflated in onCreateView, so it can only be used while that view exists.
     */
    private val binding by viewBinding(FragmentAvailableRidesBinding::bind)
    /**
     * The cast holds because provideViewModel supplies a MarketplaceListViewModel to the base
     * class.
     */
    private val listModel
        get() = viewModel as MarketplaceListViewModel

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so it is shared with the host
     * and must be set before observeViewModel or setupViews read it.
     */
    private lateinit var containerVm: MarketplaceContainerViewModel
    /**
     * Request code for the expanded list; onActivityResult passes whatever request code comes back
     * on to advanceTutorial.
     */
    private val expandedRequestCode = 222
    /**
     * Created in setupViews; every use goes through ?. so calls made before then do nothing.
     */
    private var adapter: MarketplaceRideAdapter? = null
    /**
     * Set only by enterUpdateRequiredState and never reset here, so after that the search sheet
     * and retry clicks stay blocked.
     */
    private var calendarDisabled = false
    /**
     * Lets a sheet restored by childFragmentManager be found again and reused, so a second copy is
     * not shown.
     */
    private val sheetTag = "SearchSettingsDialogSheet_MarketplaceListFragment"
    /**
     * Kept so populateDayTabs can remove the old listener before rebuilding tabs; without this,
     * listeners would pile up and one tab change would call applySearchDate several times.
     */
    private var dayTabListener: OnTabSelectedAdapter? = null

    private fun findSearchSheet(): SearchSettingsDialogSheet? {
        return childFragmentManager.findFragmentByTag(sheetTag)
            as? SearchSettingsDialogSheet
    }

    override fun provideViewModel(): MarketplaceListViewModel {
        return ViewModelProvider(this).get(MarketplaceListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_available_rides, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no activity, containerVm is left unassigned and only the base onCreate runs.
        val activity = lifecycleActivity ?: return super.onCreate(savedInstanceState)
        containerVm = ViewModelProvider(activity).get(MarketplaceContainerViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted value supplies the day list and the index of the tab to select.
        listModel.c1().observe(this) {
            populateDayTabs(it.a(), it.b())
        }
        // All three filter labels are rewritten together from one value.
        listModel.X0().observe(this) {
            val b = binding
            b.distanceFilterButton.text = it.getDistanceLabel()
            b.timeFilterButton.text = it.getTimeLabel()
            b.sortFilterButton.text = it.getSortLabel()
        }
        listModel.F().observe(this) { showProgress ->
            setLoadingState(showProgress)
        }
        // The adapter is cleared before the check-back view is shown, so old rows do not stay
        // behind it.
        listModel.a1().observe(this) { show ->
            if (show) {
                adapter?.clear()
            }
            binding.checkBackAtNoonView.root.setVisible(show)
        }
        listModel.W0().observe(this) {
            showErrorMessage(it)
        }
        listModel.U0().observe(this) {
            showRides(it)
        }
        listModel.b1().observe(this) {
            setEmptyState(true, it)
        }
        listModel.Z0().observe(this) {
            selectTabForDate(it)
        }
        listModel.titles.observe(this) {
            containerVm.setTitles(it)
        }
        // A trip id only causes a reload when the adapter currently lists that trip, so changes to
        // other trips do not refetch.
        listModel.Y0().observe(this) { tripId ->
            val currentAdapter = adapter
            if (currentAdapter != null) {
                val contains = currentAdapter.containsTrip(tripId)
                if (contains) {
                    reloadOrRefresh()
                }
            }
        }
        listModel.V0().observe(this) {
            val b = binding.checkBackAtNoonView
            b.checkBackSubHeader1.text = it.getSubHeader1()
            b.checkBackSubHeader2.text = it.getSubHeader2()
        }
        // Passes forceRefresh = true, unlike the sheet listener in showSearchSettings, which uses
        // the default.
        containerVm.U().observe(this) {
            listModel.applySettings(it, forceRefresh = true)
        }
        containerVm.W().observe(this) {
            listModel.fetchRides(true, selectedDate = selectedDate)
        }
    }

    /**
     * Ignores a null row and ignores every tap while shouldRefresh is false. Type 1 opens details,
     * 2 shows the locked-ride dialog, 5 opens the expanded list, and any other type does nothing.
     */
    private fun dispatchListResult(position: Int, item: RowItem?) {
        if (item != null && listModel.shouldRefresh()) {
            when (item.getType()) {
                1 -> openRideDetails(item, position)
                2 -> showErrorDialog(item.getLockedRide())
                5 -> openExpandedList(item.getShowMore())
            }
        }
    }

    /**
     * When an update is required, the spinner is stopped at once and no fetch is made.
     */
    override fun onRefresh() {
        if (containerVm.isUpdateRequired()) {
            binding.availableRidesSwipeContainer.isRefreshing = false
            return
        }
        listModel.fetchRides(true, selectedDate = selectedDate)
    }

    /**
     * Selects the long range, refetches, then pushes the settings to the container so the host
     * matches; the container is not updated when settings is null.
     */
    override fun onFilterReset() {
        listModel.selectLongRange()
        onRefresh()
        val settings = listModel.settings
        if (settings != null) {
            containerVm.updateSettings(settings)
        }
    }

    /**
     * Same as onFilterReset but selects the short range.
     */
    override fun onFilterCleared() {
        listModel.selectShortRange()
        onRefresh()
        val settings = listModel.settings
        if (settings != null) {
            containerVm.updateSettings(settings)
        }
    }

    /**
     * Does nothing while loading, in the update-required state, when shouldRefresh is false, or
     * when the sheet is already added. The listener is attached only to a newly created sheet; a
     * sheet found by tag is reused as it is.
     */
    override fun showSearchSettings() {
        if (listModel.isLoading() || calendarDisabled || !listModel.shouldRefresh()) {
            return
        }
        val sheet = findSearchSheet()
        if (sheet != null && sheet.isAdded) {
            return
        }
        val dialog = sheet ?: SearchSettingsDialogSheet().withListener { settings ->
            listModel.applySettings(settings)
            containerVm.updateSettings(settings)
        }
        dialog.apply {
            // The initial filter is taken from ensureSettings each time the sheet is shown.
            withInitialFilter(listModel.ensureSettings())
        }
        dialog.show(childFragmentManager, sheetTag)
    }

    /**
     * Closes any open sheet before the container switches to the cart tab.
     */
    override fun onClaimAccepted() {
        dismissSearchSheet()
        containerVm.selectCartTab()
    }

    private fun dismissSearchSheet() {
        findSearchSheet()?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_list_toggle, menu)
        // Stored so onResume can hide the first menu item.
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onRetryClicked() {
        listModel.fetchRides(true, selectedDate = selectedDate)
    }

    /**
     * Does nothing when the fragment is not added, and show = true with null data also does
     * nothing. Hiding does not make the list visible again; showRides does that itself.
     */
    private fun setEmptyState(show: Boolean, data: EmptyStateModel? = null) {
        if (!this.isAdded) {
            return
        }
        val b = binding
        if (show) {
            if (data == null) {
                return
            }
            b.marketplaceEmptyView.setData(data)
            b.marketplaceEmptyView.visible()
            b.availableRidesList.gone()
        } else {
            b.marketplaceEmptyView.gone()
        }
    }

    /**
     * Acts only on RESULT_OK with data. The three flags are checked independently, so one result
     * can trigger a refetch, a tutorial step and the cart tutorial.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Read before the refresh check so the refetch can skip the cache when the caller
            // asked for it.
            val skipCache = data.getBooleanExtra("skip_cache", false)
            if (data.getBooleanExtra("list_needs_refresh", false)) {
                listModel.fetchRides(skipCache, selectedDate = selectedDate)
                adapter?.clear()
                containerVm.markReady()
                containerVm.setCurrentMode()
                containerVm.displayProgress()
            }
            if (data.getBooleanExtra("tutorial_finished", false)) {
                // The request code (111, 113 or 222 from this fragment) tells the view model which
                // screen returned.
                listModel.advanceTutorial(requestCode)
            }
            if (data.getBooleanExtra("added_to_cart", false)) {
                listModel.showAddedToCartTutorial()
            }
        }
    }

    /**
     * Clears the empty view, the check-back view and the rows so only the error text is visible.
     */
    private fun showErrorMessage(message: String) {
        setEmptyState(false)
        binding.checkBackAtNoonView.root.gone()
        adapter?.clear()
        val b = binding
        b.availableRidesErrorEmptyView.text = message
        b.availableRidesErrorEmptyView.visible()
        b.availableRidesList.gone()
    }

    /**
     * Loading is set before the pause, so while paused the isLoading guards block the sheet, the
     * map and retries.
     */
    override fun onPause() {
        listModel.setLoading(true)
        super.onPause()
    }

    /**
     * Loading is cleared first, and the selected date is refreshed before refreshOnResume checks
     * the end of the day.
     */
    override fun onResume() {
        super.onResume()
        listModel.setLoading(false)
        listModel.refreshSelectedDate()
        refreshOnResume()
        listModel.refreshTripIds()
        listModel.maybeShowTutorial()
        // Hides the first menu item on every resume, then asks for the options menu again.
        menu?.let { MenuUtils.getItemOrNull(it, 0)?.isVisible = false }
        setHasOptionsMenu(true)
        listModel.toggleGroupFilter()
        // A pending container refresh refetches without the cache, then stops the trip timer.
        if (containerVm.isPendingRefresh) {
            listModel.fetchRides(
                skipCache = true,
                selectedDate = selectedDate
            )
            containerVm.stopTripTimer()
        }
        trackScreen("MarketplaceList")
    }

    /**
     * Only the map toggle is handled here; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.map_list_menu_item -> onMapToggleClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Ignored while loading or when shouldRefresh is false. Opens the map with request code 111
     * and the current request and title, then records a list view with the current rows.
     */
    private fun onMapToggleClicked() {
        val listModel = listModel

        if (!listModel.shouldRefresh() || listModel.isLoading()) {
            return
        }

        startActivityForResult(
            ClaimOverviewMapActivity.Launcher.createIntent(
                context = requireContext(),
                groupingDate = listModel.selectedDateCode,
                currentMode = RideViewMode.GROUPED_LIST,
                request = listModel.buildRidesRequest(),
                title = listModel.buildTitle()
            ),
            111
        )
        listModel.trackListView(adapter?.getItems(), selectedDate)
    }

    private fun setupViews() {
        // A new adapter is made for each view, and its callbacks point back at this fragment.
        adapter = MarketplaceRideAdapter().apply {
            setCallbacks(this@MarketplaceListFragment)
        }

        binding.availableRidesList.adapter = adapter
        binding.availableRidesErrorEmptyView.setListener(this)
        binding.marketplaceEmptyView.setListener(this)
        setupSwipeRefresh()

        // Data is refreshed and location permission requested before the first fetch.
        listModel.refreshData()
        requestLocationPermission()

        if (containerVm.isUpdateRequired()) {
            enterUpdateRequiredState()
        } else {
            // Passes a new DateTime instead of selectedDate because the day tabs may not exist yet, and
            // selectedDate would then be null.
            listModel.fetchRides(selectedDate = DateTime())
        }

        // Inline listeners
        val b = binding
        b.checkBackAtNoonView.checkBackSubHeader2.setOnClickListener { openWebPage() }
        // All three filter buttons share retryIfIdle, which opens the search sheet.
        val retryClick: (View) -> Unit = { retryIfIdle() }
        b.distanceFilterButton.setOnClickListener(LambdaClickListener(retryClick))
        b.timeFilterButton.setOnClickListener(LambdaClickListener(retryClick))
        b.sortFilterButton.setOnClickListener(LambdaClickListener(retryClick))
        b.updateButton.setOnClickListener {
            containerVm.showPrompt()
        }

        // Each selection arrives as a pair of adapter position and row.
        adapter?.selectionStream?.subscribe { result ->
            dispatchListResult(result.first, result.second)
        }
    }

    /**
     * Resets the ride groups when the view model judges it near the end of the day, using the
     * selected tab position and whether the check-back view is visible.
     */
    private fun refreshOnResume() {
        val tabPosition = binding.availableDayTabLayout.selectedTabPosition
        if (listModel.isNearDayEnd(
                tabPosition,
                binding.checkBackAtNoonView.root.isDisplayed()
            )
        ) {
            listModel.resetRideGroups()
        }
    }

    /**
     * A null model opens nothing.
     */
    private fun openExpandedList(model: ShowMoreModel?) {
        if (model != null) {
            startActivityForResult(
                MarketplaceExpandedListActivity.createIntent(model, requireContext()),
                expandedRequestCode
            )
        }
    }

    /**
     * The URL comes from AppUrls and is opened with NEW_TASK and CLEAR_TASK flags.
     */
    private fun openWebPage() {
        val url = AppUrls.getUrl("static", "my_series")
        val urlIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(urlIntent)
    }

    // ------------------------------
    // SwipeRefresh
    // ------------------------------
    private fun setupSwipeRefresh() {
        // attachToRefresh links the list to the swipe container.
        val b = binding
        b.availableRidesSwipeContainer.setOnRefreshListener(this)
        b.availableRidesSwipeContainer.setColorSchemeColors(
            ResourceUtils.getColor(requireContext(), R.color.theme)
        )
        b.availableRidesList.attachToRefresh(b.availableRidesSwipeContainer)
    }

    // ------------------------------
    // Tabs
    // ------------------------------
    private fun getSelectedTabView(): AvailableTabView? {
        // Returns null when no tab is selected, which TabLayout reports as position -1.
        val tabs = binding.availableDayTabLayout
        val pos = tabs.selectedTabPosition
        if (pos < 0) {
            return null
        }
        val tab: TabLayout.Tab? = binding.availableDayTabLayout.getTabAt(pos)
        return tab?.customView as? AvailableTabView
    }

    /**
     * Null when there are no tabs or the selected tab's custom view is not an AvailableTabView.
     */
    private val selectedDate: DateTime?
        get() = getSelectedTabView()?.date

    private fun getTabViewAt(position: Int): AvailableTabView? {
        val tabs = binding.availableDayTabLayout
        // Returns null for positions outside 0 until tabCount instead of asking TabLayout.
        if (position < 0 || position >= tabs.tabCount) {
            return null
        }
        val tab: TabLayout.Tab? = tabs.getTabAt(position)
        return tab?.customView as? AvailableTabView
    }

    /**
     * The old listener is removed before the tabs are cleared and the initial tab is selected, so
     * rebuilding does not call applySearchDate; the listener is added again at the end. Fewer than
     * 6 days gives fixed, filling tabs; 7 days gives scrollable, centred tabs.
     */
    private fun populateDayTabs(dayList: Array<DateTime>, currentIndex: Int?) {
        val b = binding
        dayTabListener?.let { b.availableDayTabLayout.removeOnTabSelectedListener(it) }
        b.availableDayTabLayout.removeAllTabs()
        val totalTabs = dayList.size
        for (day in dayList) {
            val tabView = AvailableTabView(day, context)
            b.availableDayTabLayout.addTab(b.availableDayTabLayout.newTab().setCustomView(tabView))
        }

        if (totalTabs < 6) {
            b.availableDayTabLayout.setTabMode(TabLayout.MODE_FIXED)
            b.availableDayTabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        } else {
            b.availableDayTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
            b.availableDayTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
        }
        b.availableDayTabLayout.o()

        // Select appropriate day in tabs
        if (currentIndex != null && currentIndex < totalTabs) {
            b.availableDayTabLayout.getTabAt(currentIndex)?.select()
        }

        // Each tab change sends the tab position, its date and the check-back visibility to the
        // view model, then expands the app bar.
        val listener = object : OnTabSelectedAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val t = tab?.customView as? AvailableTabView
                val tabPosition = b.availableDayTabLayout.selectedTabPosition
                listModel.applySearchDate(
                    tabPosition,
                    t?.date,
                    b.checkBackAtNoonView.root.isDisplayed()
                )
                b.appBar.setExpanded(true)
            }
        }
        dayTabListener = listener
        b.availableDayTabLayout.addOnTabSelectedListener(listener)
    }

    /**
     * Selects the first tab whose date falls on the same day as the given date; that selection
     * fires the tab listener. If no tab matches, nothing changes.
     */
    private fun selectTabForDate(date: DateTime) {
        val b = binding
        val count = b.availableDayTabLayout.tabCount
        for (i in 0 until count) {
            val tv = getTabViewAt(i)
            if (tv != null) {
                val d = tv.date
                if (d != null && DateTimeUtils.isSameDay(d, date)) {
                    b.availableDayTabLayout.getTabAt(i)?.select()
                    break
                }
            }
        }
    }

    // ------------------------------
    // RecyclerView / adapter helpers
    // ------------------------------

    private fun showUpdateBanner() {
        binding.emptyView.visible()
        binding.updateButton.visible()
        binding.updateTitle.setText(R.string.new_update_available)
    }

    /**
     * The start position is worked out by the view model from the adapter position and current
     * rows. A null trip id becomes an empty string, a missing adapter gives a total of 0, and the
     * request code is 113.
     */
    private fun openRideDetails(item: RowItem, adapterPosition: Int) {
        val initPosition = listModel.getItemsBeforeHeader(
            adapterPosition,
            adapter?.getItems() ?: listOf()
        )
        val dateCode = listModel.selectedDateCode
        startActivityForResult(
            RideDetailsActivity.Companion.createIntent(
                requireContext(),
                RideDetailsQuery(item.getTripId() ?: "", dateCode),
                initPosition,
                NumberUtils.orZero(adapter?.itemCount)
            ),
            113
        )
    }

    /**
     * Hides the empty and error views and expands the app bar before swapping in a mutable copy of
     * the rows.
     */
    private fun showRides(value: List<RowItem>) {
        // Hide empty state and show list
        setEmptyState(show = false)
        binding.availableRidesErrorEmptyView.gone()
        binding.appBar.setExpanded(true)
        binding.availableRidesList.visible()

        adapter?.setItems(value.toMutableList())

        // Count how many rides are showing
        val rideCount = NumberUtils.orZero(adapter?.rideCount)
        if (rideCount > 0) {
            listModel.analytics.trackRideCount(rideCount)
        }
    }

    /**
     * An empty adapter is cleared and meta is posted for the selected date. Otherwise a refetch
     * that skips the cache runs only when the view model finds a header row in the current rows.
     */
    private fun reloadOrRefresh() {
        if (adapter?.itemCount == 0) {
            adapter?.clear()
            listModel.postMetaForDate(selectedDate)
        } else {
            val items = adapter?.getItems() ?: listOf()
            if (listModel.hasHeaderRow(items)) {
                listModel.fetchRides(skipCache = true, selectedDate = selectedDate)
            }
        }
    }

    // ------------------------------
    // Loading / empty / error
    // ------------------------------
    private fun setLoadingState(loading: Boolean) {
        // The transparent overlay always follows the loading flag.
        val b = binding
        b.transparentDisableView.setVisible(loading)

        // If swipe-refreshing, don't clobber the UI
        val alreadyRefreshing = b.availableRidesSwipeContainer.isRefreshing
        // During a swipe refresh, loading = true leaves the current rows and views in place under
        // the spinner, and the shimmer is not shown.
        if (alreadyRefreshing && loading) {
            return
        }

        if (loading) {
            // Clear & hide stuff while loading
            adapter?.clear()
            setEmptyState(false)
            b.checkBackAtNoonView.root.gone()
            b.availableRidesErrorEmptyView.gone()
        } else {
            // Reset swipe indicator
            b.availableRidesSwipeContainer.isRefreshing = false
        }
        setShimmerVisible(loading)
    }

    private fun setShimmerVisible(visible: Boolean) {
        binding.shimmerCards.showShimmer(visible)
    }

    // ------------------------------
    // Menu / Location / Misc helpers
    // ------------------------------

    private fun requestLocationPermission() {
        // Asks for fine location with request code 0.
        PermissionChecker.requestPermissions(
            lifecycleActivity,
            0,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * No fetch is made in this state. The calendar is blocked, the update banner is shown, swipe
     * refresh is disabled, and scroll flags 0 keep the collapsing toolbar fixed.
     */
    private fun enterUpdateRequiredState() {
        calendarDisabled = true
        setCalendarTabDisabled(true)
        showUpdateBanner()
        setShimmerVisible(false)
        binding.availableRidesSwipeContainer.isEnabled = false
        (binding.availableCollapsingToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
    }

    private fun setCalendarTabDisabled(value: Boolean) {
        binding.calendarTabDisabledView.setVisible(value)
    }

    /**
     * The retry is tracked only when it goes ahead; showSearchSettings then applies its own checks
     * again.
     */
    private fun retryIfIdle() {
        if (!listModel.isLoading() && !calendarDisabled) {
            listModel.analytics.trackRetry()
            showSearchSettings()
        }
    }

    /**
     * A null ride shows nothing; a null trip id is tracked as an empty string.
     */
    private fun showErrorDialog(ride: LockedRideDetails?) {
        ride?.let {
            val activity = requireActivity()
            LockedRideDialog(activity).setDetails(ride.details).show()
            listModel.analytics.trackError(ride.tripId ?: "")
        }
    }
}
