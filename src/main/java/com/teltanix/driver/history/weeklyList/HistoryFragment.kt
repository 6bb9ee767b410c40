/*
 * Shows the weekly ride history as a paged list with pull-to-refresh, a shimmer placeholder, a
 * shared empty/error view and a tap that opens the weekly earnings report. setUpView builds the
 * adapter, registers the load-state listener, attaches a retry footer and refresh listeners, then
 * feeds the view model's pager flow into the adapter. The load-state listener reads the adapter's
 * item count to decide whether the empty/error view replaces the list. The adapter field exists
 * only between setUpView and onDestroyView, so refresh and retry go through safe calls and do
 * nothing once it is cleared.
 */
package com.teltanix.driver.history.weeklyList

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.retry.RetryListener
import com.teltanix.driver.R
import app.binding.FragmentHistoryBinding
import com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportActivity
import app.extensions.intOrZero
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.setShimmerLoading
import history.WeeklyHistoryItem
import kotlinx.coroutines.flow.collectLatest
import pagination.PaginationErrorAdapter
import app.extensions2.addDivider
import app.extensions2.bindScrollRefresh
import app.extensions2.getColorCompat
import app.extensions2.getUserMessage
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showToast
import app.history.weekly.WeeklyHistoryAdapter

@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment<HistoryViewModel>(R.layout.fragment_history), SwipeRefreshLayout.OnRefreshListener, RetryListener {

    override fun createViewModel() = ViewModelProvider(this)[HistoryViewModel::class.java]

    private val binding by viewBinding(FragmentHistoryBinding::bind)

    private var adapter: WeeklyHistoryAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onDestroyView() {
        // Dropping the reference before the view goes away means a late refresh or retry call does
        // nothing.
        adapter = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // While the view model reports busy, a pull gesture only stops the spinner and starts no
        // new load.
        if (viewModel.isBusy()) {
            binding.swipeContainer.isRefreshing = false
        } else {
            adapter?.refresh()
        }
    }

    override fun onRetry() {
        adapter?.refresh()
    }

    /**
     * A null adapter counts as zero items, so it is treated as empty.
     */
    private fun isAdapterEmpty() = adapter?.itemCount.intOrZero() == 0

    /**
     * Passing false only hides the empty view; the list is shown again by the Loading branch of
     * the load-state listener.
     */
    private fun updateEmptyView(showEmptyView: Boolean) {
        if (showEmptyView) {
            binding.errorEmptyView.setTextWithoutRetryButton(getString(R.string.completed_rides_will_appear_here))
            binding.historyList.hide()
        }
        binding.errorEmptyView.showIf(showEmptyView)
    }

    /**
     * The error replaces the list only when no items are loaded; with items already shown, the
     * error view is just hidden.
     */
    private fun showErrorView(showEmptyView: Boolean, message: String) {
        if (showEmptyView) {
            binding.errorEmptyView.setText(message)
            binding.historyList.hide()
        }
        binding.errorEmptyView.showIf(showEmptyView)
    }

    private fun showWeeklyReport(item: WeeklyHistoryItem) {
        val invoiceResponse = item.apiSection
        // Items without an API section cannot open the report, so a toast is shown instead.
        if (invoiceResponse == null) {
            context?.showToast(R.string.empty_api_response_for_section)
        } else {
            startActivity(WeeklyEarningsReportActivity.newIntent(requireContext(), invoiceResponse))
        }
    }

    /**
     * Only the refresh state is read here; failed page appends are handled by the footer adapter.
     */
    private fun observeLoadStates(adapter: WeeklyHistoryAdapter) = with(binding) {
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    swipeContainer.isRefreshing = false
                    shimmerContainer.setShimmerLoading(false)
                    updateEmptyView(isAdapterEmpty())
                }
                is LoadState.Error -> {
                    swipeContainer.isRefreshing = false
                    shimmerContainer.setShimmerLoading(false)
                    val state = loadState.refresh as LoadState.Error
                    showErrorView(isAdapterEmpty(), state.error.getUserMessage(context))
                }
                is LoadState.Loading -> {
                    errorEmptyView.hide()
                    historyList.show()
                    // The shimmer appears only for an empty list, so rows already loaded stay
                    // visible during a refresh.
                    if (isAdapterEmpty()) {
                        shimmerContainer.setShimmerLoading(true)
                    }
                }
            }
        }
    }

    private fun setUpView() = with(binding) {
        adapter = WeeklyHistoryAdapter()
        observeLoadStates(adapter!!)
        // The footer retries the failed page through retry, while the error view's onRetry reloads
        // everything through refresh.
        historyList.adapter = adapter!!.withLoadStateFooter(PaginationErrorAdapter(adapter!!::retry))
        historyList.addDivider(R.drawable.recycler_divider_mercury_grey_l16, false)
        historyList.bindScrollRefresh(swipeContainer)

        swipeContainer.setOnRefreshListener(this@HistoryFragment)
        swipeContainer.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))
        errorEmptyView.setListener(this@HistoryFragment)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops a submission still in progress once a newer PagingData arrives.
            viewModel.pagerFlow.collectLatest(adapter!!::submitData)
        }

        adapter?.clickEvents?.observe(viewLifecycleOwner) { clickEvent ->
            showWeeklyReport(clickEvent.item)
        }
    }
}
