/*
 * Shows an expanded list of marketplace rides for one ShowMoreModel, which arrives as JSON in the
 * launching intent, and sends list taps to ride details or a locked-ride dialog and the menu
 * toggle to a map overview. onCreate reads the model, sets up the toolbar, adapter, swipe refresh
 * and retry view, then hands the model to the view model. The view model drives the screen through
 * LiveData: the list state is rendered as loading, empty, success or error, emitted trip ids
 * remove single rows, and a description text labels the sort button. Results from the details and
 * map screens can trigger a reload and are passed on to this activity's own caller.
 */
package com.teltanix.driver.marketplace.singleExpandedListing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityMarketplaceGroupListBinding
import app.retry.RetryListener
import app.extensions.intOrZero
import app.extensions2.bindScrollRefresh
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.toJsonString
import us.cylevik.client.gson.GsonHelper
import app.marketplace.singlerides.MarketplaceRidesAdapter
import app.qualification.QualificationInfo
import app.rx.BaseObserver
import extensions.setShimmerLoading
import marketplace.MarketplaceLoadState
import ridelist.model.RideListEntry
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivity
import com.teltanix.driver.marketplace.mapOverview.ui.model.OpenMapSource
import com.teltanix.driver.marketplace.rideDetails.RideDetailsActivity
import com.teltanix.driver.marketplace.rideDetails.model.RideDetailsQuery
import com.teltanix.driver.marketplace.singleRidesList.ui.lockedRide.LockedRideDialog
import com.teltanix.driver.marketplace.singleRidesList.ui.model.ShowMoreModel

@AndroidEntryPoint
class MarketplaceExpandedListActivity :
    Hilt_MarketplaceExpandedListActivity<MarketplaceExpandedListViewModel>(),
    RetryListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread; the first access is setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMarketplaceGroupListBinding.inflate(layoutInflater)
    }

    /**
     * Created in setUpToolbar, so it is null before onCreate; every use is null-safe, which makes
     * list updates silently do nothing while it is null.
     */
    private var adapter: MarketplaceRidesAdapter? = null

    private fun handleListingClick(entry: RideListEntry, listPosition: Int) {
        // Taps are dropped whenever shouldRefresh() is false, and any viewType other than 1 or 2
        // is ignored as well.
        if (!viewModel.shouldRefresh()) return

        // 1 opens the ride details, 2 shows the locked ride dialog
        when (entry.viewType) {
            1 -> {
                openRideDetails(
                    entry = entry,
                    listPosition = listPosition,
                )
            }

            2 -> {
                showLockedRideDialog(entry.lockedRideModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Despite its name this holds the parsed ShowMoreModel or null; the extra key must match
        // the one written in createIntent, and a null model still reaches updateModel, with an
        // empty title.
        val jsonString = GsonHelper.fromIntent(
            intent,
            "showMoreModel",
            ShowMoreModel::class.java,
        )
        val title = jsonString?.toolbarTitle.orEmpty()
        setUpToolbar(title)
        viewModel.updateModel(
            jsonString,
        )
        setFinishAllowed(false)
    }

    /**
     * Besides the toolbar, this creates the adapter and wires the sort button, retry view, swipe
     * refresh and click stream, so it has to run before any state is rendered.
     */
    private fun setUpToolbar(heading: String) {
        adapter = MarketplaceRidesAdapter()
        setSupportActionBar(binding.groupListToolbar)
        // The action bar title is blanked because the heading is shown in the separate
        // toolbarTitle view.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarTitle.text = heading
        // The button cycles the sort method in the view model; its label is updated through
        // uiDescriptionLive.
        binding.sortFilterButton.setOnClickListener {
            refreshRides()
        }
        binding.availableRidesList.adapter = adapter
        binding.availableRidesErrorEmptyView.setListener(this)
        binding.expandedRidesSwipeContainer.setOnRefreshListener(this)
        binding.expandedRidesSwipeContainer.setColorSchemeColors(getColorCompat(R.color.theme))
        binding.availableRidesList.bindScrollRefresh(binding.expandedRidesSwipeContainer)
        adapter?.observeClicks()?.subscribe(
            object : BaseObserver<Pair<Int, RideListEntry?>>() {
                override fun onNext(t: Pair<Int, RideListEntry?>) {
                    // The pair carries the position first and the entry second; a null entry ends
                    // onNext at the elvis return without any action.
                    handleListingClick(
                        entry = t.second ?: return,
                        listPosition = t.first,
                    )
                }
            },
        )
    }

    private fun refreshRides() {
        viewModel.cycleSortMethod()
    }

    private fun openMapView() {
        // The map opens if either check is true: shouldRefresh() false with isBusy() true still
        // continues, and only both false returns.
        if (!viewModel.shouldRefresh() && !viewModel.isBusy()) return
        val date =
            ClaimOverviewMapActivity.createIntent(
                context = applicationContext,
                cacheKey = viewModel.buildTimeWindowKey(),
                source = OpenMapSource.EXPANDED_LIST,
                request = viewModel.getRidesRequest(),
                title = binding.toolbarTitle.text.toString(),
            )
        // onActivityResult does not check the request code, so results for 111 and for 113 from
        // ride details are handled the same way.
        startActivityForResult(
            date,
            111,
        )
        // Passes the adapter's current items, or null when there is no adapter.
        viewModel.logListingViews(adapter?.items)
    }

    override fun createViewModel(): MarketplaceExpandedListViewModel {
        return ViewModelProvider(this).get(
            MarketplaceExpandedListViewModel::class.java,
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.uiDescriptionLive.observe(this) {
            binding.sortFilterButton.text = it
        }
        viewModel.listStateLiveData.observe(this) {
            renderState(it)
        }
        viewModel.tripIdLive.observe(this) {
            // Each emitted trip id removes the matching row locally instead of reloading the whole
            // list.
            updateAfterRemoval(rideTripId = it)
        }
    }

    private fun updateAfterRemoval(rideTripId: Int) {
        adapter?.removeRideByTripId(tripId = rideTripId)
        // With a null adapter the comparison is null == 0, which is false, so no empty state is
        // shown.
        if (adapter?.itemCount == 0) showEmptyState()
    }

    override fun onRetry() {
        // Retry from the error view forces a refresh, while a swipe uses loadListings' default
        // argument.
        viewModel.loadListings(forceRefresh = true)
    }

    override fun onRefresh() {
        viewModel.loadListings()
    }

    private fun renderState(state: MarketplaceLoadState) {
        when (state) {
            MarketplaceLoadState.Loading -> showLoadingState()
            MarketplaceLoadState.Empty -> showEmptyState()
            is MarketplaceLoadState.Success -> showRides(items = state.items)
            is MarketplaceLoadState.Error -> showErrorState(
                errorMessage = state.errorMessage,
            )
        }
    }

    private fun showLoadingState() {
        binding.availableRidesList.hide()
        binding.availableRidesErrorEmptyView.hide()
        // The shimmer is skipped during a swipe refresh so only one loading indicator shows at a
        // time.
        if (!binding.expandedRidesSwipeContainer.isRefreshing) {
            binding.shimmerCards.setShimmerLoading(
                loading = true,
            )
        }
    }

    private fun showRides(items: List<RideListEntry?>) {
        binding.shimmerCards.setShimmerLoading(loading = false)
        binding.availableRidesErrorEmptyView.hide()
        binding.expandedRidesSwipeContainer.isRefreshing = false
        binding.availableRidesList.show()
        // Null entries are dropped and the rest copied into a mutable list before the adapter gets
        // them.
        adapter?.setItems(items.filterNotNull().toMutableList())
    }

    private fun showLockedRideDialog(lockedRideModel: QualificationInfo?) {
        if (lockedRideModel == null) return
        // An existing dialog is looked up by tag and, if already added, the method returns so the
        // dialog is never shown twice.
        var fragment =
            supportFragmentManager.findFragmentByTag(
                "LockedRideDialog",
            ) as? LockedRideDialog

        if (fragment == null) {
            fragment = LockedRideDialog()
        }

        if (fragment.isAdded) return

        // A null dialogModel returns here, before show, so the qualification event is sent only
        // when the dialog is actually shown.
        fragment.withModel(
            lockedRideModel.dialogModel ?: return,
        ).show(supportFragmentManager, "LockedRideDialog")
        viewModel.melAnalytics.sendQualificationEvent(lockedRideModel.qualification.orEmpty())
    }

    private fun showErrorState(errorMessage: String) {
        binding.shimmerCards.setShimmerLoading(
            loading = false,
        )
        binding.availableRidesList.hide()
        binding.expandedRidesSwipeContainer.isRefreshing = false
        binding.availableRidesErrorEmptyView.setText(errorMessage)
        binding.availableRidesErrorEmptyView.show()
    }

    private fun showEmptyState() {
        binding.shimmerCards.setShimmerLoading(loading = false)
        binding.availableRidesList.hide()
        binding.expandedRidesSwipeContainer.isRefreshing = false
        // Unlike the error state, the empty view shows no retry button, so only a swipe or the
        // sort button reloads.
        binding.availableRidesErrorEmptyView.setTextWithoutRetryButton(
            getString(
                R.string.no_rides_found,
            ),
        )
        binding.availableRidesErrorEmptyView.show()
    }

    private fun openRideDetails(
        entry: RideListEntry,
        listPosition: Int,
    ) {
        // A missing tripUuid is passed on as an empty string.
        val query = RideDetailsQuery(
            tripUuid = entry.tripUuid.orEmpty(),
            cacheKey = viewModel.buildTimeWindowKey(),
        )
        startActivityForResult(
            RideDetailsActivity.buildIntent(
                context = applicationContext,
                query = query,
                groupPosition = listPosition + 1,
                nonLockedTripsInList = (adapter?.countRegularRides()).intOrZero(),
            ),
            113,
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload happens only when list_needs_refresh is true, and skip_cache then picks
        // forceRefresh: true and true forces a refresh, while true and false loads normally.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val skipCache = data.getBooleanExtra("skip_cache", false)
            val refreshList = data.getBooleanExtra("list_needs_refresh", false)
            if (refreshList) {
                viewModel.loadListings(
                    forceRefresh = skipCache,
                )
            }
            // Any OK result with data is passed on to this activity's caller, whether or not a
            // reload was started.
            setResult(Activity.RESULT_OK, data)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the details or map screens.
        viewModel.saveSelectedIds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.map_list_toggle, menu)
        setMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the map toggle item is handled here, and super still receives every item.
        if (item.itemId == R.id.map_list_menu_item) {
            openMapView()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Serializes the model to JSON under the same "showMoreModel" key that onCreate reads back
         * through GsonHelper.fromIntent.
         */
        fun createIntent(
            model: ShowMoreModel,
            context: Context,
        ): Intent {
            val jsonString = model.toJsonString()
            return Intent(
                context,
                MarketplaceExpandedListActivity::class.java,
            ).apply {
                putExtra("showMoreModel", jsonString)
            }
        }
    }
}
