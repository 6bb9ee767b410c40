/*
 * Displays an expanded list of series items for the model passed in as a JSON extra, and reports
 * back to the screen that started it when it closes. onCreate reads that model, builds the views
 * and then hands the model to the view model. The list state, subtitle and loading flag arrive
 * through observeViewModel and are rendered into the list, the shimmer or the error/empty view.
 * Swipe-to-refresh, retry and results from the map or details screens all reload through
 * refreshSeriesList. finish returns the view model's loading flag as the result.
 */
package com.teltanix.driver.marketplaceSeriesListExpanded.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.teltanix.driver.R
import com.teltanix.driver.marketplaceOverview.ui.view.ClaimOverviewMapActivity
import com.teltanix.driver.marketplaceSeriesDetails.SeriesDetailsActivity
import com.teltanix.driver.marketplaceSeriesList.ui.model.ShowMoreSeriesModel

import dagger.hilt.android.AndroidEntryPoint

import shimmer.ShimmerUtils

import adapters.RidesAdapter

import sources.ListSource

import series.MarketplaceSeriesItem

import app.trips.ListState

import navigation.RideDetailsNavigator

import extensions.JsonSerializer
import utils.ResourceUtils
import extensions.attach
import app.extensions2.hide
import extensions.itemOrNull
import app.extensions2.show

import uh.j_2

import json.GsonHolder

import app.binding.ExpandedSeriesListBinding
/**
 * Implements RideDetailsNavigator for onRetry and the swipe listener for onRefresh, so both the
 * error view and the swipe container can pass this activity as their listener.
 */
@AndroidEntryPoint
class MarketplaceSeriesExpandedListActivity :
    BaseScreen<MarketplaceSeriesExpandedListViewModel>(),
    RideDetailsNavigator, SwipeRefreshLayout.OnRefreshListener {
    /**
     * NONE skips synchronization, so the first access must happen on a single thread;
     * setContentView in onCreate makes that first access.
     */
    private val binding: ExpandedSeriesListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ExpandedSeriesListBinding.inflate(layoutInflater)
    }
    /**
     * Created in setupViews; the safe calls make earlier uses do nothing.
     */
    private var adapter: RidesAdapter? = null
    /**
     * Held so the loading observer can reach item 0; loading values that arrive before the menu is
     * inflated are not applied.
     */
    private var menu: Menu? = null

    private fun onSortClicked() {
        viewModel.cycleSortMethod()
    }

    private fun setupViews(title: String) {
        adapter = RidesAdapter()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarTitle.text = title
        binding.sortFilterButton.setOnClickListener { onSortClicked() }
        binding.availableRidesList.adapter = adapter
        binding.availableRidesErrorEmptyView.setListener(this)
        binding.expandedRidesSwipeContainer.setOnRefreshListener(this)
        binding.expandedRidesSwipeContainer.setColorSchemeColors(
            this.let { ResourceUtils.getColor(context = it, R.color.theme) }
        )
        binding.availableRidesList.attach(binding.expandedRidesSwipeContainer)
        // Each click emits a pair of position and a nullable item, and a null item is ignored.
        adapter?.clicks()?.subscribe { clicked ->
            run {
                clicked.second?.let { openSeriesDetails(it, clicked.first) }
            }
        }
    }

    private fun openMapView() {
        // The map opens if either check is true; only when both are false does the tap do nothing.
        if (!viewModel.shouldRefresh() && !viewModel.hasChanges()) return
        val id = viewModel.buildTimeWindowKey()
        val rides = viewModel.buildRidesRequest()
        // onActivityResult does not branch on request codes, so this result is handled the same
        // way as the details one.
        startActivityForResult(
            ClaimOverviewMapActivity.createIntent(
                applicationContext,
                id,
                ListSource.EXPANDED_SERIES_LIST,
                rides,
                binding.toolbarTitle.text.toString()
            ),
            // request code of the map overview
            111
        )
        // Runs after the map activity is started and passes null when no adapter exists yet.
        viewModel.trackListingsShown(adapter?.currentItems())
    }

    private fun openSeriesDetails(seriesItem: MarketplaceSeriesItem, position: Int) {
        // When shouldRefresh is false the click is ignored, and a series without an id is also
        // skipped.
        if (!viewModel.shouldRefresh()) return
        val seriesId = seriesItem.seriesId
        if (seriesId != null) {
            startActivityForResult(
                SeriesDetailsActivity.createIntent(applicationContext, seriesId),
                // request code of the series details
                123
            )
        }
    }

    private fun showNoRidesFound() {
        ShimmerUtils.setShimmerVisible(binding.shimmerCards, false)
        binding.availableRidesList.hide()
        binding.expandedRidesSwipeContainer.isRefreshing = false
        // Uses the variant without a retry button, unlike showError, which calls setText.
        binding.availableRidesErrorEmptyView.setTextWithoutRetryButton(
            getString(R.string.no_rides_found)
        )
        binding.availableRidesErrorEmptyView.show()
    }

    private fun showError(message: String) {
        ShimmerUtils.setShimmerVisible(binding.shimmerCards, false)
        binding.availableRidesList.hide()
        binding.expandedRidesSwipeContainer.isRefreshing = false
        binding.availableRidesErrorEmptyView.setText(message)
        binding.availableRidesErrorEmptyView.show()
    }

    private fun showShimmer() {
        binding.availableRidesList.hide()
        binding.availableRidesErrorEmptyView.hide()
        // Skips the shimmer during a pull-to-refresh so that it does not appear alongside the
        // swipe spinner.
        if (!binding.expandedRidesSwipeContainer.isRefreshing) {
            ShimmerUtils.setShimmerVisible(binding.shimmerCards, true)
        }
    }

    private fun showContent(list: List<MarketplaceSeriesItem>) {
        ShimmerUtils.setShimmerVisible(binding.shimmerCards, false)
        binding.availableRidesErrorEmptyView.hide()
        binding.expandedRidesSwipeContainer.isRefreshing = false
        binding.availableRidesList.show()
        // The list goes through j_2.b0 before the adapter receives it.
        adapter?.run { submitList(j_2.b0(list)) }
    }

    private fun renderState(state: ListState) {
        // Each state maps to exactly one show method, and every one of them stops the swipe
        // spinner or hides the list.
        when (state) {
            ListState.LoadingState -> showNoRidesFound()
            is ListState.ErrorState -> showError(state.message)

            ListState.IdleState -> showShimmer()

            is ListState.LoadedState -> showContent(state.items)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.observeSubtitle().observe(this) { binding.sortFilterButton.text = it }
        viewModel.observeListState().observe(this) { state -> renderState(state) }
        // Menu item 0 is made visible while loading is true and hidden otherwise.
        viewModel.observeLoading().observe(this) { showSpinnerInUpperMenu -> menu?.itemOrNull(0)?.isVisible = showSpinnerInUpperMenu }
    }

    override fun onRetry() {
        viewModel.refreshSeriesList()
    }

    override fun createViewModel(): MarketplaceSeriesExpandedListViewModel =
        ViewModelProvider(this).get(MarketplaceSeriesExpandedListViewModel::class.java)

    /**
     * Both extras carry the same isLoading value, so a caller that reads them gets either true and
     * true or false and false.
     */
    override fun finish() {
        val intent = Intent().apply {
            putExtra("list_needs_refresh", viewModel.isLoading())
            putExtra("skip_cache", viewModel.isLoading())
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onRefresh() {
        viewModel.refreshSeriesList(forceRefresh = true)
    }

    /**
     * Reads both extras with a default of false; for example, list_needs_refresh=true with
     * skip_cache=false reloads without forcing, then sets loading so that finish passes true back
     * in turn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val skipCache = data.getBooleanExtra("skip_cache", false)
            val needsRefresh = data.getBooleanExtra("list_needs_refresh", false)
            if (needsRefresh) {
                viewModel.refreshSeriesList(forceRefresh = skipCache)
                viewModel.setLoading(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Is null when the extra is missing, in which case the title becomes empty and null is
        // passed to setSeriesModel.
        val model: ShowMoreSeriesModel? =
            GsonHolder.getExtra(intent, "showMoreModel", ShowMoreSeriesModel::class.java)
        setupViews(title = model?.toolbarTitle ?: "")
        viewModel.setSeriesModel(model)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.map_list_toggle, menu)
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.map_list_menu_item -> openMapView()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object Launcher {
        /**
         * Serializes the model to JSON under the same "showMoreModel" key that onCreate reads back
         * through GsonHolder.
         */
        fun createIntent(model: ShowMoreSeriesModel, context: Context): Intent =
            Intent(context, MarketplaceSeriesExpandedListActivity::class.java).apply {
                putExtra("showMoreModel", JsonSerializer.toJson(model))
            }
    }
}
