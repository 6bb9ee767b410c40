/*
 * Shows a paged list of series rides. The view model's pagingFlow feeds the adapter, and the
 * adapter's refresh load state switches between shimmer, error, empty and content views.
 * Swipe-to-refresh and the error view's retry both reload the adapter. Tapping a ride opens series
 * details, and the "see all" button opens the marketplace container on tab 1. Results from either
 * screen can set the view model's isRefreshPending flag, which makes finish return RESULT_OK with
 * list_needs_refresh set to true to whoever started this screen.
 */
package com.teltanix.driver.marketplace.promotionEligibleRides.series

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.retry.RetryListener
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityEligibleSeriesRidesBinding
import extensions.getDriverApp
import extensions.setShimmerLoading
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import pagination.PaginationErrorAdapter
import series.rides.EligibleSeriesAdapter
import app.extensions2.bindScrollRefresh
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.isEmpty
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.toErrorMessage

@AndroidEntryPoint
class EligibleSeriesRidesActivity : Hilt_EligibleSeriesRidesActivity<EligibleSeriesRidesViewModel>(),
    RetryListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The binding is created on first access, which happens in onCreate on the main thread, so no
     * synchronization is needed.
     */
    private val binding: ActivityEligibleSeriesRidesBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityEligibleSeriesRidesBinding.inflate(layoutInflater) }
    private var ridesAdapter: EligibleSeriesAdapter = EligibleSeriesAdapter()

    /**
     * Both launchers are registered during construction, because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val containerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleContainerResult(result) }
    private val seriesDetailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleSeriesDetailsResult(result) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpView()
    }

    /**
     * Returns the collection Job, which onCreate does not keep.
     */
    private fun setUpView(): Job {
        setupToolbar(binding.groupListToolbar)

        binding.availableRidesList.adapter = ridesAdapter

        observeLoadState(ridesAdapter)
        // Replaces the plain adapter set above with a concatenation that adds a footer; the
        // footer's retry calls the adapter's retry for failed page loads.
        binding.availableRidesList.adapter = ridesAdapter.withLoadStateFooter(PaginationErrorAdapter(ridesAdapter::retry))

        binding.seriesRidesSwipeContainer.setOnRefreshListener(this)
        binding.seriesRidesSwipeContainer.setColorSchemeColors(getColorCompat(R.color.theme))
        binding.availableRidesList.bindScrollRefresh(binding.seriesRidesSwipeContainer)
        binding.availableRidesErrorEmptyView.setListener(this)
        binding.seeAllSeriesButton.setOnClickListener { launchContainer() }


        // collectLatest cancels an in-flight submitData whenever the flow emits new PagingData.
        return lifecycleScope.launchWhenCreated {
            viewModel.pagingFlow.collectLatest(ridesAdapter::submitData)
        }
    }

    private fun observeLoadState(adapter: EligibleSeriesAdapter) {
        // Only the refresh state is inspected; failures while appending pages are left to the
        // footer.
        adapter.addLoadStateListener { state ->
            when (state.refresh) {
                is LoadState.NotLoading -> displayContent()
                is LoadState.Error -> displayError(state.refresh.toErrorMessage(this.getDriverApp()))
                is LoadState.Loading -> displayLoading()
            }
        }
    }


    private fun displayError(errorMessage: String) {
        binding.seriesRidesSwipeContainer.isRefreshing = false
        binding.shimmerContainer.setShimmerLoading(false)
        binding.emptyViews.hide()

        // The error view appears only when no items are loaded, so a failed refresh keeps an
        // existing list visible.
        if (ridesAdapter.isEmpty()) {
            binding.availableRidesErrorEmptyView.setText(errorMessage)
            binding.availableRidesErrorEmptyView.show()
        }
    }

    private fun displayLoading() {
        binding.emptyViews.hide()
        binding.availableRidesErrorEmptyView.hide()

        // Shimmer is used only for a first load, so a refresh with items already shown displays
        // just the swipe indicator.
        if (ridesAdapter.isEmpty()) binding.shimmerContainer.setShimmerLoading(true)
    }

    private fun displayContent() {
        binding.seriesRidesSwipeContainer.isRefreshing = false
        binding.shimmerContainer.setShimmerLoading(false)
        binding.availableRidesErrorEmptyView.hide()
        // A completed load with zero items shows the empty views.
        binding.emptyViews.showIf(ridesAdapter.isEmpty())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with the activity as lifecycle owner, so clicks are delivered only while it is
        // active.
        ridesAdapter.clickEvents.observe(this) { clickEvent ->
            val intent = SeriesDetailsActivity.createIntent(this.getDriverApp(), clickEvent.item.uuid)
            seriesDetailsLauncher.launch(intent)
        }
    }

    private fun launchContainer() {
        val intent: Intent = MarketplaceContainerActivity.buildIntent(this, tabIndex = 1)
        containerLauncher.launch(intent)
    }

    private fun handleContainerResult(result: ActivityResult) {
        // A result needs both RESULT_OK and a data intent before the flag is set and this screen
        // closes.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            viewModel.isRefreshPending = true
            // Goes through the overridden finish, so the pending flag reaches the caller.
            finish()
        }
    }

   private fun handleSeriesDetailsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // Reads the same extra key that finish writes, so series details reports changes the
            // same way this screen does.
            val shouldRefresh = result.data?.getBooleanExtra("list_needs_refresh", false) ?: false
            if (shouldRefresh) {
                ridesAdapter.refresh()
                viewModel.isRefreshPending = true
            }
        }
    }


    override fun onRefresh() {
        // While the view model is busy, only the spinner is stopped and no reload is started.
        if (viewModel.isBusy()) {
            binding.seriesRidesSwipeContainer.setRefreshing(false)
            return
        }
        ridesAdapter.refresh()

    }

    override fun onRetry() {
        ridesAdapter.refresh()

    }

    override fun finish() {
        // Without a pending refresh no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (viewModel.isRefreshPending) {
            val result = Intent().putExtra("list_needs_refresh", true)
            setResult(Activity.RESULT_OK, result)
        }
        super.finish()
    }
    override fun createViewModel(): EligibleSeriesRidesViewModel {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        return ViewModelProvider(this).get(EligibleSeriesRidesViewModel::class.java)
    }


    companion object {
        /**
         * Stores the series UUID under the "series_uuid" extra.
         */
        fun createIntent(context: Context, uuid: String): Intent {
            val intent = Intent(context, EligibleSeriesRidesActivity::class.java)
            intent.putExtra("series_uuid", uuid)
            return intent
        }
    }
}
