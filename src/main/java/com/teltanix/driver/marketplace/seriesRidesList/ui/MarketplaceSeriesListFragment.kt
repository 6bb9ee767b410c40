/*
 * Shows a list of ride series and switches its layout (shimmer loading, empty, error,
 * update-required or loaded) from the state the view model publishes, routed through
 * handleListState. Adapter clicks go through handleRideResult to the details or expanded-list
 * screens, and the menu item opens a map. The filter buttons open a settings sheet whose result is
 * sent both to this fragment's view model and to the activity-scoped container view model. Results
 * from launched activities return in onActivityResult and can trigger a refresh. containerVm is
 * assigned in onCreate before super.onCreate and is set only when an activity is attached.
 */
package com.teltanix.driver.marketplace.seriesRidesList.ui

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
import app.binding.FragmentMarketplaceSeriesListBinding
import com.teltanix.driver.marketplace.container.MarketplaceContainerViewModel
import com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivity
import com.teltanix.driver.marketplace.mapOverview.ui.model.OpenMapSource
import com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListActivity
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity
import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.main.SearchSettingsDialogSheet
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.bindScrollRefresh
import app.extensions2.getColorCompat
import app.extensions2.getItemOrNull
import app.extensions2.hide
import app.extensions2.show
import app.rx.BaseObserver
import app.retry.RetryListener
import marketplace.cache.MarketplaceCache
import marketplace.series.SeriesRideAdapter
import app.marketplace.seriesrides.SeriesListItem
import app.marketplace.seriesrides.SeriesState
import extensions.setShimmerLoading
import models.TitleInfo
import ui.sheet.SheetListener
import ui.sheet.SheetState

class MarketplaceSeriesListFragment : Hilt_MarketplaceSeriesListFragment<MarketplaceSeriesListViewModel>(), RetryListener, SwipeRefreshLayout.OnRefreshListener, SheetListener {
    /**
     * The binding is tied to the fragment's view, so it can only be read between onViewCreated and
     * view destruction.
     */
    private val binding by viewBinding(FragmentMarketplaceSeriesListBinding::bind)
    /**
     * Created in setupViews; every use goes through ?., so calls made before then do nothing.
     */
    private var seriesAdapter: SeriesRideAdapter? = null
    private lateinit var containerVm: MarketplaceContainerViewModel

    /**
     * Kept from onCreateOptionsMenu and null until the menu is created, so visibility updates made
     * earlier are skipped.
     */
    private var optionsMenu: Menu? = null

    /**
     * The map screen uses 111 and the details screen 123; onActivityResult does not branch on
     * these codes and only passes the code on to onTutorialDismissed.
     */
    private val expandedListRequestCode = 224
    /**
     * Set to true only by showUpdateAvailable; nothing here resets it, and while it is true the
     * filter buttons and the settings sheet do nothing.
     */
    private var errorShown: Boolean = false
    /**
     * A fixed tag lets findSearchSettingsSheet locate a sheet this fragment already added to
     * childFragmentManager.
     */
    private val sheetTag = "SearchSettingsDialogSheet_${MarketplaceSeriesListFragment::class.java.simpleName}"
    private fun findSearchSettingsSheet(): SearchSettingsDialogSheet? {
        return childFragmentManager.findFragmentByTag(sheetTag) as? SearchSettingsDialogSheet
    }

    /**
     * The item must be non-null and debounceClick must return true; any viewType other than 1 or 5
     * is ignored.
     */
    private fun handleRideResult(position: Int, rideInfo: SeriesListItem?) {
        if (rideInfo != null && viewModel.debounceClick()) {
            // 1 is a series card, 5 is a "show more" row
            when(rideInfo.viewType){
                1 -> openSeriesDetails(rideInfo, position)
                5 -> openExpandedList(rideInfo.showMoreModel)
            }
        }
    }

    /**
     * All three filter buttons lead here; showSearchSettings checks isBusy and errorShown again
     * and also applies the debounce.
     */
    private fun loadMoreOnClick() {
        if (!viewModel.isBusy() && !errorShown) {
            viewModel.getSeriesAnalytics().showHeader()
            showSearchSettings()
        }
    }

    /**
     * A null model is dropped without opening anything.
     */
    private fun openExpandedList(model: ShowMoreSeriesModel?) {
        if(model == null) return
        startActivityForResult(
                MarketplaceSeriesExpandedListActivity.newIntent(
                        model,
                        requireContext()
                ),
                expandedListRequestCode
        )
    }

    /**
     * The adapter has to be created before the click subscription at the end, because that
     * subscription is made through seriesAdapter.
     */
    private fun setupViews() = with(binding) {
        seriesAdapter = SeriesRideAdapter()
        availableRidesList.adapter = seriesAdapter
        availableRidesErrorEmptyView.setListener(this@MarketplaceSeriesListFragment)

        distanceFilterButton.setOnClickListener { loadMoreOnClick() }
        timeFilterButton.setOnClickListener { loadMoreOnClick() }
        sortFilterButton.setOnClickListener { loadMoreOnClick() }
        // The update button only asks the container to show loading; this fragment does not reload
        // by itself here.
        updateButton.setOnClickListener { containerVm.showLoading() }
        filterTutorialView.listener = this@MarketplaceSeriesListFragment
        setupSwipeRefresh()


        // Each click emits a pair of adapter position and item.
        seriesAdapter?.observeClicks()?.subscribe(object : BaseObserver<Pair<Int, SeriesListItem>>() {
            override fun onNext(result: Pair<Int, SeriesListItem>) {
                handleRideResult(result.first, result.second)

            }
        })
    }

    private fun setupSwipeRefresh() {
        with(binding) {
            availableRidesSwipeContainer.setOnRefreshListener(this@MarketplaceSeriesListFragment)
            availableRidesSwipeContainer.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))
            availableRidesList.bindScrollRefresh(availableRidesSwipeContainer)
        }
    }

    private fun openMapList() {
        // Because && short-circuits, isBusy is not evaluated when debounceClick returns false.
        if (viewModel.debounceClick() && !viewModel.isBusy()) {
            startActivityForResult(
                    ClaimOverviewMapActivity.createIntent(
                            requireContext(),
                            MarketplaceCache.GROUPED_SERIES_LIST,
                            OpenMapSource.GROUPED_SERIES_LIST,
                            viewModel.buildRidesRequest(),
                            getString(R.string.available_ride_series)
                    ),
                    111
            )
            // Runs after the map is launched, using the adapter's current items, or null if no
            // adapter exists.
            viewModel.trackRides(seriesAdapter?.items)
        }
    }

    private fun openSeriesDetails(rideInfo: SeriesListItem, position: Int) {
        // A series without seriesUuid opens nothing.
        val seriesId = rideInfo.seriesUuid ?: return
        startActivityForResult(SeriesDetailsActivity.createIntent(requireContext(), seriesId), 123)
    }

    /**
     * Idle shows marketplaceEmptyView, while Empty shows the update-available screen with its
     * update button.
     */
    private fun handleListState(state: SeriesState) {
        when (state) {
            SeriesState.Idle -> showEmptyState()
            SeriesState.Empty -> showUpdateAvailable()
            is SeriesState.Error -> showError(state.errorMessage)
            SeriesState.Loading -> showLoading()
            is SeriesState.Loaded -> showRides(state.items)
        }
    }

    private fun showEmptyState() = with(binding) {
        shimmerCards.setShimmerLoading(false)
        availableRidesList.hide()
        availableRidesErrorEmptyView.hide()
        transparentDisableView.hide()
        availableRidesSwipeContainer.isRefreshing = false
        filterTutorialView.setShimmerVisible(false)
        marketplaceEmptyView.show()
    }

    private fun showError(message: String?) = with(binding) {
        // Clears the adapter so that rides from before the error do not reappear when the list is
        // shown again.
        seriesAdapter?.clearItems()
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
     * isRefreshing is left unchanged, so a pull-to-refresh spinner keeps turning until a later
     * state stops it.
     */
    private fun showLoading() = with(binding) {
        marketplaceEmptyView.hide()
        availableRidesList.hide()
        availableRidesErrorEmptyView.hide()
        // Every other state handler hides this view again, so it stays visible only while loading
        // or after onRefresh.
        transparentDisableView.show()
        shimmerCards.setShimmerLoading(true)
        filterTutorialView.setShimmerVisible(true)
    }

    private fun showUpdateAvailable() = with(binding) {
        errorShown = true
        availableRidesSwipeContainer.isRefreshing = false
        shimmerCards.setShimmerLoading(false)
        availableRidesList.hide()
        transparentDisableView.hide()
        availableRidesErrorEmptyView.hide()
        marketplaceEmptyView.hide()
        // Swipe refresh is turned off and the toolbar's scroll flags are set to 0, which pins the
        // toolbar; nothing in this class restores either setting.
        availableRidesSwipeContainer.isEnabled = false
        val appbarParams: AppBarLayout.LayoutParams = binding.toolbarLayout.layoutParams as AppBarLayout.LayoutParams
        appbarParams.scrollFlags = 0
        emptyView.show()
        updateButton.show()
        emptyText.setText(R.string.new_update_available)
    }

    private fun showRides(rides: List<SeriesListItem>) = with(binding) {
        shimmerCards.setShimmerLoading(false)
        marketplaceEmptyView.hide()
        availableRidesErrorEmptyView.hide()
        availableRidesSwipeContainer.isRefreshing = false
        transparentDisableView.hide()
        filterTutorialView.setShimmerVisible(false)
        // Expands the app bar so that a new list starts with the filter header visible.
        appBar.setExpanded(true)
        availableRidesList.show()
        // toMutableList hands the adapter a new list rather than the state's own list.
        seriesAdapter?.setItems(rides.toMutableList())
    }

    private fun showSearchSettings() {
        if (!viewModel.isBusy() &&
                !errorShown &&
                viewModel.debounceClick()) {
            var sheet = findSearchSettingsSheet()
            // A sheet that is already added is not shown a second time.
            if (sheet?.isAdded == true) {
                return
            }

            // A sheet found by tag but not added is reused with the listener it already has; only
            // a newly created sheet gets the listener here.
            if (sheet == null) {
                sheet = SearchSettingsDialogSheet().withSettingsListener { settings ->
                    viewModel.applySettings(settings)
                    containerVm.updateSettings(settings)
                }
            }
            // The current settings are passed in on every opening, so the sheet starts from the
            // view model's state.
            sheet.withInitialSettings(viewModel.getSettings())
            sheet.show(childFragmentManager, sheetTag)
            viewModel.showTryFiltersTutorial()
        }
    }

    /**
     * The refresh is forced and silent; transparentDisableView stays visible until the next state
     * handler hides it.
     */
    override fun onRefresh() = with(binding) {
        viewModel.refreshRides(forceRefresh = true, silent = true)
        transparentDisableView.show()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.getRides().observe(this) { state -> handleListState(state) }
        viewModel.getHeaderState().observe(this) { textState ->
            binding.distanceFilterButton.text = textState.distanceText
            binding.timeFilterButton.text = textState.timeText
            binding.sortFilterButton.text = textState.sortText
        }
        viewModel.getHasRides().observe(this) { hasRide ->
            optionsMenu?.getItemOrNull(0)?.isVisible = hasRide
            Handler(Looper.getMainLooper()).post {
                optionsMenu?.getItemOrNull(0)?.isVisible = hasRide
            }

        }
        // Settings published by the container are applied here, including those the sheet listener
        // already sent to both view models.
        containerVm.settings.observe(this) {
            viewModel.applySettings(it)
        }
        // Every emission forces a refresh, whatever its value.
        containerVm.bannerVisible.observe(this) {
            viewModel.refreshRides(forceRefresh = true)
        }
        viewModel.getSummary().observe(this) {
            binding.filterTutorialView.setState(it)
        }
        viewModel.getTryFilters().observe(this) {
            findSearchSettingsSheet()?.refreshViews()
        }
    }

    /**
     * Only RESULT_OK with extras is handled. For example, list_needs_refresh true with skip_cache
     * false calls refreshRides(forceRefresh = false), then requestRefresh and markDismissed on the
     * container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val noCache = data.getBooleanExtra("skip_cache", false)
            if (data.getBooleanExtra("list_needs_refresh", false)) {
                viewModel.refreshRides(forceRefresh = noCache)
                containerVm.requestRefresh()
                containerVm.markDismissed()
            }

            // Checked separately from list_needs_refresh, so a single result can do both.
            if (data.getBooleanExtra("tutorial_finished", false)) {
                viewModel.onTutorialDismissed(requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.let {
            containerVm = ViewModelProvider(it).get(MarketplaceContainerViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_list_toggle, menu)
        optionsMenu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_marketplace_series_list, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == R.id.map_list_menu_item) {
                openMapList()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    override fun onResume() {
        super.onResume()

        // The map item is hidden until the hasRides observer shows it again.
        optionsMenu?.getItemOrNull(0)?.isVisible = false
        setHasOptionsMenu(true)
        viewModel.normalizeHasRides()
        viewModel.refreshSummary()
        binding.appBar.setExpanded(true)
        val title = getString(R.string.available_ride_series)
        containerVm.setTitles(TitleInfo(title))
        // When the container reports loaded rides, the list is force-refreshed and the container's
        // pending flag is cleared.
        if (containerVm.isRidesLoaded) {
            viewModel.refreshRides(forceRefresh = true)
            containerVm.clearRefreshPending()
        }
        viewModel.trackRideCounts()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // The first load uses the default arguments, unlike the forced refreshes used elsewhere.
        viewModel.refreshRides()
    }

    /**
     * Sheet callbacks from filterTutorialView, registered in setupViews.
     */
    override fun onExpanded() {
        binding.filterTutorialView.setState(SheetState.COLLAPSED)
        viewModel.clearFilters()
    }

    override fun onCollapsed() {
        viewModel.showFiltersTutorial()
    }

    override fun onRetry() {
        viewModel.refreshRides(forceRefresh = true)
    }

    /**
     * Scoped to this fragment, so it is a separate instance from the activity-scoped containerVm.
     */
    override fun createViewModel(): MarketplaceSeriesListViewModel =
            ViewModelProvider(this).get(MarketplaceSeriesListViewModel::class.java)
}
