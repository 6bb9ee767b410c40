/*
 * Shows an expanded list of series rides for a ShowMoreSeriesModel that arrives as JSON in the
 * "showMoreModel" intent extra. onCreate inflates the binding, decodes the model, wires the
 * adapter, toolbar, empty view and swipe container in setupToolbar, and then hands the model to
 * the view model. observeViewModel binds the view model's LiveData to the views: listState drives
 * loading, error, empty and loaded screens, sortDescription labels the sort button, and hasResults
 * toggles the menu item. Retry, swipe, sort, map and item taps either call the view model or start
 * child screens for a result. A child result carrying "list_needs_refresh" triggers a reload and
 * sets isRefreshing, which finish() passes back to this screen's own caller under the same extra
 * keys.
 */
package com.teltanix.driver.marketplace.seriesListExpanded.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.MarketplaceSeriesExpandedListBinding
import app.retry.RetryListener
import com.teltanix.driver.R
import app.extensions2.bindScrollRefresh
import app.extensions2.getColorCompat
import app.extensions2.getItemOrNull
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.toJsonString
import app.marketplace.seriesrides.SeriesListItem
import app.rx.BaseObserver
import extensions.setShimmerLoading
import com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivity
import com.teltanix.driver.marketplace.mapOverview.ui.model.OpenMapSource
import marketplace.series.SeriesRideAdapter
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity
import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel
import marketplace.seriesSearch.SeriesListState
import dagger.hilt.android.AndroidEntryPoint
import us.cylevik.client.gson.GsonHelper

@AndroidEntryPoint
class MarketplaceSeriesExpandedListActivity: Hilt_MarketplaceSeriesExpandedListActivity<MarketplaceSeriesExpandedListViewModel>(), RetryListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking on that
     * access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MarketplaceSeriesExpandedListBinding.inflate(layoutInflater) }
    override fun createViewModel(): MarketplaceSeriesExpandedListViewModel =
        ViewModelProvider(this).get(MarketplaceSeriesExpandedListViewModel::class.java)
    /**
     * Created in setupToolbar, so it is null until onCreate has run; every use goes through a safe
     * call.
     */
    private var adapter: SeriesRideAdapter? = null

    private fun setupToolbar(toolbarTitle: String) {
        this.adapter = SeriesRideAdapter()
        this.setSupportActionBar(binding.toolbar)
        // Blanked so the only visible title is the custom binding.toolbarTitle view.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarTitle.text = toolbarTitle

        binding.sortFilterButton.setOnClickListener {
            this@MarketplaceSeriesExpandedListActivity.navigateBack()
        }
        binding.availableRidesList.adapter = adapter
        binding.availableRidesEmptyView.setListener(this)
        binding.swipeContainer.setOnRefreshListener(this)
        binding.swipeContainer.setColorSchemeColors(
            getColorCompat(R.color.theme)
        )
        binding.availableRidesList.bindScrollRefresh(binding.swipeContainer)
        // Clicks arrive as (position, item) pairs; a null item is dropped before details are
        // opened.
        adapter?.observeClicks()?.subscribe(object : BaseObserver<Pair<Int, SeriesListItem?>>() {
            override fun onNext(result: Pair<Int, SeriesListItem?>) {
                val item = result.second
                if (item == null) return
                this@MarketplaceSeriesExpandedListActivity.openSeriesDetails(item, result.first)
            }
        })
    }

    override fun onRetry() {
        // Retry from the empty or error view forces a refresh, while a swipe (onRefresh) uses
        // refreshList's default.
        viewModel.refreshList(forceRefresh = true)

    }

    override fun onRefresh() {
        viewModel.refreshList()

    }

    private fun openMapView() {
        // Opens the map only when shouldRefresh() or isBusy() returns true; otherwise the tap does
        // nothing.
        if (!viewModel.shouldRefresh() && !viewModel.isBusy()) return
        startActivityForResult(
            ClaimOverviewMapActivity.createIntent(
                applicationContext,
                viewModel.buildCacheKey(),
                OpenMapSource.EXPANDED_SERIES_LIST,
                viewModel.buildRidesRequest(),
                binding.toolbarTitle.text.toString(),
            ),
            111
        )
        // Runs after the map screen is launched, handing the adapter's current items to the view
        // model.
        viewModel.saveListings(adapter?.items)
    }

    private fun openSeriesDetails(item: SeriesListItem, position: Int) {
        // Details open only while shouldRefresh() is true and the item has a seriesUuid.
        if (!viewModel.shouldRefresh()) return
        val seriesUuid = item.seriesUuid ?: return
        startActivityForResult(
            SeriesDetailsActivity.createIntent(
                applicationContext,
                seriesUuid
            ),
            123
        )
    }

    private fun showEmptyState() {
        binding.shimmerCards.setShimmerLoading(false)
        binding.availableRidesList.hide()
        binding.swipeContainer.isRefreshing = false
        binding.availableRidesEmptyView.setTextWithoutRetryButton(getString(R.string.no_rides_found))
        binding.availableRidesEmptyView.show()
    }

    private fun showError(msg: String) {
        binding.shimmerCards.setShimmerLoading(false)
        binding.availableRidesList.hide()
        binding.swipeContainer.isRefreshing = false
        binding.availableRidesEmptyView.setText(msg)
        binding.availableRidesEmptyView.show()
    }

    /**
     * While loading, we hide ride list and show a shimmer loading state instead
     */
    private fun showLoading() {
        binding.availableRidesList.hide()
        binding.availableRidesEmptyView.hide()
        // During a swipe refresh the spinner already shows progress, so the shimmer starts only
        // for other loads.
        if (!binding.swipeContainer.isRefreshing)
            binding.shimmerCards.setShimmerLoading(true)
    }

    private fun showRides(data: List<SeriesListItem>) {
        binding.shimmerCards.setShimmerLoading(false)
        binding.availableRidesEmptyView.hide()
        binding.swipeContainer.isRefreshing = false
        binding.availableRidesList.show()
        // toMutableList makes a new list, so the adapter never holds the state's own items list.
        adapter?.setItems(data.toMutableList())
    }

    /**
     * Each SeriesListState case maps to exactly one show* method, and each of those resets the
     * other indicators.
     */
    private fun handleState(state: SeriesListState) {
        when (state) {
            SeriesListState.Loading -> {
                showLoading()
            }
            is SeriesListState.Error -> {
                showError(state.message)
            }
            SeriesListState.Empty -> {
                showEmptyState()
            }
            is SeriesListState.Loaded -> {
                showRides(state.items)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.sortDescription.observe(this, Observer(binding.sortFilterButton::setText))
        viewModel.listState.observe(this, Observer(this::handleState))
        // Shows the first item of map_list_toggle only when there are results; before
        // onCreateOptionsMenu has run, optionsMenu is null and the update is skipped.
        viewModel.hasResults.observe(
            this,
            Observer { hasResults ->
                optionsMenu?.getItemOrNull(0)?.setVisible(hasResults)
            })
    }

    /**
     * Set in onCreateOptionsMenu and read by the hasResults observer.
     */
    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val group = GsonHelper.fromIntent(
            intent,
            "showMoreModel",
            ShowMoreSeriesModel::class.java
        )
        // A missing or undecodable model yields an empty title, and setSeries still receives the
        // null.
        setupToolbar(group?.toolbarTitle ?: "")
        viewModel.setSeries(group)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.map_list_toggle, menu)
        optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.map_list_menu_item)
            openMapView()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handler for the sort button: it only toggles the sort method in the view model.
     */
    private fun navigateBack() {
        viewModel.toggleSortMethod()
    }

    /**
     * requestCode is not checked, so results from the map and details screens are handled alike.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // With no "skip_cache" extra this is false, so refreshList may use cached data.
            val skipCache = data.getBooleanExtra("skip_cache", false)
            if (data.getBooleanExtra(
                    "list_needs_refresh",
                    false
                )
            ) {
                viewModel.refreshList(forceRefresh = skipCache)
                // Remembered so finish() reports to this screen's caller that the list changed.
                viewModel.isRefreshing = true
            }
        }
    }

    override fun finish() {
        val intent = Intent()
        // Both extras carry the same flag. After a child returned list_needs_refresh=true, the
        // caller gets true for both, so it refreshes and skips its cache. The result is RESULT_OK
        // in every case.
        intent.putExtra("list_needs_refresh", viewModel.isRefreshing)
        intent.putExtra("skip_cache", viewModel.isRefreshing)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    companion object {
        fun newIntent(
            model: ShowMoreSeriesModel,
            context: Context
        ): Intent {
            val intent = Intent(context, MarketplaceSeriesExpandedListActivity::class.java)
            // Serialized under the same key that onCreate reads back with GsonHelper.fromIntent.
            intent.putExtra("showMoreModel", model.toJsonString())
            return intent
        }
    }
}
