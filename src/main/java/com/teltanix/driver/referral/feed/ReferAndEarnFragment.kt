/*
 * Shows a paged referral feed below a header row holding the sign-up and first-ride bonuses. The
 * empty, shimmer-loading and error views switch with the feed's refresh load state. onViewCreated
 * calls setUpView, which builds both adapters, joins them into one list adapter, registers the
 * load state listener and streams viewModel.pagingData into the feed adapter. The share and region
 * bonus screens are started for a result, and the feed refreshes when wasShared reports a share.
 * onDestroyView removes the listener and clears both adapters, so each new view builds a fresh
 * pair.
 */
package com.teltanix.driver.referral.feed

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.retry.RetryListener
import com.teltanix.driver.R
import app.binding.FragmentReferAndEarnBinding
import com.teltanix.driver.referral.regionBonuses.RegionBonusActivity
import com.teltanix.driver.referral.shareCode.ShareReferralCodeActivity
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.hide
import app.extensions2.isEmpty
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.toErrorMessage
import app.extensions2.withHeader
import kotlinx.coroutines.flow.collectLatest
import pagination.PaginationErrorAdapter
import referral.feed.ReferralFeedAdapter
import app.referral.header.ReferralBonuses
import app.referral.header.ReferralHeaderAdapter
import app.referral.header.ReferralHeaderListener
import extensions.setShimmerLoading

@AndroidEntryPoint
class ReferAndEarnFragment
    : Hilt_ReferAndEarnFragment<ReferAndEarnViewModel>(R.layout.fragment_refer_and_earn), ReferralHeaderListener, RetryListener {

    private val binding by viewBinding(FragmentReferAndEarnBinding::bind)

    // Both adapters are nullable because they exist only from setUpView until onDestroyView.
    private var headerAdapter: ReferralHeaderAdapter? = null
    private var referralAdapter: ReferralFeedAdapter? = null

    // Switches between the empty, loading and error views as the feed's refresh state changes
    private val loadStateListener: (CombinedLoadStates) -> Unit = { state ->
        when (state.refresh) {
            is LoadState.NotLoading -> showEmpty()
            is LoadState.Loading -> showLoading()
            is LoadState.Error -> showError(state.refresh.toErrorMessage(requireContext()))
        }
    }

    // Refreshes the feed if the user actually shared their referral code
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (ShareReferralCodeActivity.wasShared(result.data)) {
            referralAdapter?.refresh()
        }
    }

    // Refreshes the feed if the user actually shared their referral code from the region bonus page
    private val regionBonusLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (ShareReferralCodeActivity.wasShared(result.data)) {
            referralAdapter?.refresh()
        }
    }

    private fun setUpView() = with(binding) {
        headerAdapter = ReferralHeaderAdapter()
        referralAdapter = ReferralFeedAdapter()


        headerAdapter?.setListener(this@ReferAndEarnFragment)

        errorView.setListener(this@ReferAndEarnFragment)

        // The retry footer is added first and the header is then placed in front. The list
        // therefore reads header, feed rows, then a footer that retries the failed page load.
        referralFeedList.adapter = referralAdapter!!
            .withLoadStateFooter(PaginationErrorAdapter(referralAdapter!!::retry))
            .withHeader(headerAdapter!!)
        // This listener is removed in onDestroyView, so refresh state changes stop reaching the
        // view once it is destroyed.
        referralAdapter?.addLoadStateListener(loadStateListener)

        // The header always holds exactly one ReferralBonuses item built from the two award texts.
        headerAdapter?.setItems(mutableListOf(ReferralBonuses(viewModel.getSignUpAwardText(), viewModel.getFirstRideAwardText())))

        // The collection is tied to the view lifecycle, so it stops with the view. collectLatest
        // cancels the previous submitData when new paging data is emitted.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.pagingData.collectLatest(referralAdapter!!::submitData)
        }
    }

    private fun showError(message: String) = with(binding) {
        shimmerContainer.setShimmerLoading(false)
        emptyViews.hide()
        // When rows are already shown, the list stays visible and no full-screen error view
        // appears.
        if (referralAdapter?.isEmpty() == true) {
            errorView.text = message
            errorView.show()
        }
    }

    private fun showLoading() = with(binding) {
        emptyViews.hide()
        errorView.hide()
        // Shimmer covers the list only while the feed is empty, so a refresh over existing rows
        // does not hide them.
        if (referralAdapter?.isEmpty() == true) {
            shimmerContainer.setShimmerLoading(true)
        }
    }

    private fun showEmpty() = with(binding) {
        shimmerContainer.setShimmerLoading(false)
        errorView.hide()
        // A null adapter compares as false here, which keeps the empty views hidden.
        emptyViews.showIf(referralAdapter?.isEmpty() == true)
    }

    override fun createViewModel(): ReferAndEarnViewModel {
        // Passing this fragment as the owner scopes the view model to the fragment, not to its
        // activity.
        return ViewModelProvider(this).get(ReferAndEarnViewModel::class.java)
    }

    override fun onInviteClicked() {
        shareLauncher.launch(ShareReferralCodeActivity.createIntent(requireContext()))
    }

    override fun onLearnMoreClicked() {
        regionBonusLauncher.launch(RegionBonusActivity.createIntent(requireContext()))
    }

    override fun onDestroyView() {
        // The listener is removed before the adapter reference is cleared, since afterwards the
        // adapter can no longer be reached.
        referralAdapter?.removeLoadStateListener(loadStateListener)

        headerAdapter?.setListener(null)

        referralAdapter = null
        headerAdapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onRetry() {
        // The error view's retry refreshes the whole feed, while the footer only retries the
        // failed page.
        referralAdapter?.refresh()
    }
}
