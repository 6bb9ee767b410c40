/*
 * Shows the current promotions screen by inflating the layout, wiring two list adapters and the
 * view listeners, then asking CurrentPromotionsViewModel to fetch and rendering each ProgressState
 * it emits. Every state handler toggles the same group of views (shimmer, refresh spinner, error,
 * empty and main content), so the most recent state decides what is visible. Loaded content splits
 * into a target milestone card, an eligible promotions list and a milestone list, and each of
 * these is hidden when its data is missing. Swipe-to-refresh and error retry go back to the view
 * model, while milestone text taps open a URL.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions

import app.promotions.adapter.MilestoneAdapter
import app.promotions.adapter.PromotionProgressAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.retry.RetryListener
import com.teltanix.driver.R
import app.binding.CurrentPromotionsBinding as FragmentCurrentPromotionsBinding
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressModel
import com.teltanix.driver.promotions.details.PromotionDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.setShimmerLoading
import app.listener2.TextCallback
import milestone.CurrentPromotionModels
import milestone.MilestoneModel
import milestone.ProgressState
import milestone.TargetMilestoneModel
import app.extensions2.addDivider
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.show
import app.assets.HelpLauncher

@AndroidEntryPoint
class CurrentPromotionsFragment : Hilt_CurrentPromotionsFragment<CurrentPromotionsViewModel>(), TextCallback,
    SwipeRefreshLayout.OnRefreshListener, RetryListener {

    /**
     * Adapters are created in setUpAdapters each time the view is created and cleared in
     * onDestroyView, so they can be null and are reached through safe calls.
     */
    private var eligiblePromotionsAdapter: PromotionProgressAdapter? = null
    private var milestoneAdapter: MilestoneAdapter? = null

    /**
     * Binds lazily from the fragment's root view, so it is only usable once onCreateView has
     * returned that view.
     */
    private val binding by viewBinding(FragmentCurrentPromotionsBinding::bind)

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance and its state
     * outlive configuration changes.
     */
    override fun createViewModel(): CurrentPromotionsViewModel =
        ViewModelProvider(this).get(CurrentPromotionsViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_current_promotions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the view before the base class handles it
        binding
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackScreenView()
        setUpListeners()
        // The call uses the default argument, so Loading is emitted and the shimmer shows, unless
        // the view model is already busy and ignores the call.
        viewModel.fetchPromotions()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emitted state replaces the visible layout: Loaded carries the mapped model, and
        // Error carries a message that may be null.
        viewModel.state.observe(this) { state ->
            when (state) {
                is ProgressState.Empty -> showEmptyState()
                is ProgressState.Error -> showErrorState(state.message)
                is ProgressState.Loading -> showLoadingState()
                is ProgressState.Loaded -> showContent(state.model)
            }
        }
    }

    /**
     * Adapters must exist before the click observer below, because it reads
     * eligiblePromotionsAdapter.
     */
    private fun setUpListeners() {
        setUpAdapters()
        binding.currentPromotionsRefreshLayout.setColorSchemeColors(
            requireContext().getColorCompat(R.color.theme)
        )
        binding.currentPromotionsRefreshLayout.setOnRefreshListener(this)
        binding.milestoneView.listener = this
        binding.errorView.setListener(this)
        eligiblePromotionsAdapter?.apply {
            // Tied to viewLifecycleOwner, so the observer stops with the view and a recreated view
            // registers one on its new adapter.
            clickLive.observe(viewLifecycleOwner) { event ->
                openPromotionDetails(event.item)
            }
        }
    }

    private fun setUpAdapters() {
        eligiblePromotionsAdapter = PromotionProgressAdapter().also {
            binding.eligiblePromotionsRV.adapter = it
            binding.eligiblePromotionsRV.addDivider(R.drawable.recycler_decoration_spacer_20, false)
        }
        milestoneAdapter = MilestoneAdapter().also {
            binding.milestonePromotionsList.adapter = it
            binding.milestonePromotionsList.addDivider(R.drawable.recycler_decoration_spacer_20, false)
        }
    }

    /**
     * A promotion without an incentiveResponse is ignored and no details screen opens.
     */
    private fun openPromotionDetails(promotion: PromotionProgressModel) {
        promotion.incentiveResponse?.let {
            startActivity(PromotionDetailsActivity.createIntentForPromotion(requireContext(), it))
        }
    }

    /**
     * Stops both the shimmer and the refresh spinner, so a swipe refresh that ends with no data
     * stops spinning.
     */
    private fun showEmptyState() {
        binding.apply {
            mainContentView.hide()
            shimmerLayout.setShimmerLoading(false)
            currentPromotionsRefreshLayout.isRefreshing = false
            emptyView.show()
        }
    }

    private fun showErrorState(message: String?) {
        binding.apply {
            mainContentView.hide()
            emptyView.hide()
            shimmerLayout.setShimmerLoading(false)
            currentPromotionsRefreshLayout.isRefreshing = false
            errorView.setText(message)
            errorView.show()
        }
    }

    /**
     * The refresh spinner is not touched here because a swipe refresh never emits Loading (the
     * view model skips it), so only the spinner shows progress in that case.
     */
    private fun showLoadingState() {
        binding.apply {
            mainContentView.hide()
            errorView.hide()
            emptyView.hide()
            shimmerLayout.setShimmerLoading(true)
        }
    }

    /**
     * The main container is shown first, and each section below then decides its own visibility
     * from its part of the model.
     */
    private fun showContent(response: CurrentPromotionModels) {
        binding.apply {
            currentPromotionsRefreshLayout.isRefreshing = false
            shimmerLayout.setShimmerLoading(false)
            errorView.hide()
            emptyView.hide()
            mainContentView.show()
            showMilestone(response.targetMilestone)
            showEligiblePromotions(response.eligiblePromotions)
            showMilestonePromotions(response.milestones)
        }
    }

    /**
     * A null target milestone hides both the milestone card and the current promotions header
     * above it.
     */
    private fun showMilestone(milestone: TargetMilestoneModel?) {
        binding.apply {
            if (milestone == null) {
                milestoneView.hide()
                currentPromotionsHeader.hide()
            } else {
                milestoneView.setData(milestone)
                milestoneView.show()
                currentPromotionsHeader.show()
            }
        }
    }

    private fun showEligiblePromotions(eligiblePromotions: List<PromotionProgressModel>?) {
        binding.apply {
            // Null and empty lists are treated alike and hide the section together with its
            // header.
            if (eligiblePromotions.isNullOrEmpty()) {
                eligiblePromotionsRV.hide()
                eligiblePromotionsHeader.hide()
            } else {
                // toMutableList hands the adapter a new list instead of the model's list.
                eligiblePromotionsAdapter?.setItems(eligiblePromotions.toMutableList())
                eligiblePromotionsHeader.show()
                eligiblePromotionsRV.show()
            }
        }
    }

    private fun showMilestonePromotions(milestones: List<MilestoneModel>?) {
        binding.apply {
            if (milestones.isNullOrEmpty()) {
                milestoneListHeader.hide()
                milestonePromotionsList.hide()
            } else {
                milestoneAdapter?.setItems(milestones.toMutableList())
                milestoneListHeader.show()
                milestonePromotionsList.show()
            }
        }
    }

    /**
     * Drops the adapters together with the view, and onViewCreated builds fresh ones if the view
     * is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eligiblePromotionsAdapter = null
        milestoneAdapter = null
    }

    /**
     * Called by milestoneView with a URL, which HelpLauncher opens from the hosting activity.
     */
    override fun onText(url: String) {
        HelpLauncher.openUrl(url, requireActivity())
    }

    /**
     * Passes true so the view model skips Loading and the content stays visible under the spinner.
     */
    override fun onRefresh() {
        viewModel.fetchPromotions(true)
    }

    /**
     * Uses the default argument so the shimmer replaces the error view while loading.
     */
    override fun onRetry() {
        viewModel.fetchPromotions()
    }
}
