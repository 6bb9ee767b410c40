/*
 * Shows referral bonus amounts by region on a screen driven by RegionBonusViewModel's state
 * LiveData. Each RegionsState picks one of four layouts: shimmer while loading, error text with a
 * retry button, a no-results message without retry, or the content. The content fills a horizontal
 * top-metro list and a region list, and tapping a region flips its expand state in place. The
 * share button opens the share-code screen, and only a result that reports a share is passed back
 * as this activity's OK result.
 */
package com.teltanix.driver.referral.regionBonuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityRegionBonusBinding
import app.retry.RetryListener
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import com.teltanix.driver.R
import com.teltanix.driver.referral.shareCode.ShareReferralCodeActivity
import extensions.driverApp
import extensions.setShimmerLoading
import models.toggle
import referral.regionbonus.ui.RegionAdapter
import referral.regionbonus.ui.RegionBonusItem
import region.list.RegionPageModel
import region.list.RegionsState
import app.referral.topmetros.TopMetroAdapter

/**
 * Activity presenting the referrals bonus by region
 */
class RegionBonusActivity : Hilt_RegionBonusActivity<RegionBonusViewModel>(),
    RetryListener {

    /**
     * Inflated on first access without locking, so it must only be read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRegionBonusBinding.inflate(layoutInflater) }
    private val topMetroAdapter = TopMetroAdapter()
    private val regionAdapter = RegionAdapter()

    /**
     * Registered as a field initializer, before the activity starts, which the Activity Result API
     * requires.
     */
    private val shareCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleShareResult(it) }

    override fun observeViewModel() {
        super.observeViewModel()
        // Region clicks toggle that row's expansion, and every state emission picks one of the
        // four layouts.
        regionAdapter.clickLive.observe(this) { updateRegionItem(it.item, it.position) }
        viewModel.state.observe(this) { onStateChanged(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }


    private fun setupViews() {
        setupToolbar(binding.toolbar)
        binding.topMetroRecycler.apply {
            layoutManager = LinearLayoutManager(driverApp, LinearLayoutManager.HORIZONTAL, false)
            adapter = topMetroAdapter
        }
        binding.regionRecycler.adapter = regionAdapter

        // Error and empty states go through this view; its retry callback reaches onRetry,
        // which asks the view model to fetch again.
        binding.errorView.setListener(this)

        binding.shareButton.setOnClickListener {
            val intent = ShareReferralCodeActivity.createIntent(driverApp)
            shareCodeLauncher.launch(intent)
        }
    }

    /**
     * Each branch sets scrollContainer, shimmer and errorView together, so only one arrangement is
     * visible at a time.
     */
    private fun onStateChanged(it: RegionsState) {
        when (it) {
            is RegionsState.Error -> showError(it.message)
            is RegionsState.Loading -> showLoading()
            is RegionsState.Success -> showContent(it.model)
            is RegionsState.Idle -> showEmpty()

        }
    }

    /**
     * Idle means the response had neither groups nor promoted referrals; unlike an error, no retry
     * button is offered.
     */
    private fun showEmpty() {
        binding.scrollContainer.hide()
        binding.shimmerContainer.setShimmerLoading(false)
        binding.errorView.setTextWithoutRetryButton(getString(R.string.no_results))
        binding.errorView.show()
    }

    private fun showError(message: String) {
        binding.scrollContainer.hide()
        binding.shimmerContainer.setShimmerLoading(false)
        binding.errorView.setText(message)
        binding.errorView.show()
    }

    /**
     * The error view and shimmer are cleared first so the content is not drawn under them.
     */
    private fun showContent(pageModel: RegionPageModel) {
        binding.errorView.hide()
        binding.shimmerContainer.setShimmerLoading(false)
        binding.scrollContainer.show()

        binding.header.text = pageModel.header
        binding.subHeader.text = pageModel.subHeader
        topMetroAdapter.setItems(pageModel.topMetros.toMutableList())
        binding.topMetroRecycler.showIf(pageModel.topMetros.isNotEmpty())
        // The sub header is tied to the top-metro list, not to its own text, so both hide when
        // topMetros is empty.
        binding.subHeader.showIf(pageModel.topMetros.isNotEmpty())
        binding.regionHeader.text = pageModel.regionListHeader

        // Null disclaimer gives empty text and null == false is false, so it hides; "  " is blank,
        // so it hides; only non-blank text is shown.
        binding.regionSubHeader.apply {
            text = pageModel.disclaimer ?: ""
            showIf(pageModel.disclaimer?.isBlank() == false)
        }

        regionAdapter.setItems(pageModel.regions.toMutableList())
        binding.regionRecycler.showIf(pageModel.regions.isNotEmpty())
    }

    override fun createViewModel(): RegionBonusViewModel {
        return ViewModelProvider(this).get(RegionBonusViewModel::class.java)
    }

    private fun showLoading() {
        binding.scrollContainer.hide()
        binding.errorView.hide()
        binding.shimmerContainer.setShimmerLoading(true)
    }

    /**
     * Reached from the error view's retry button; refresh ignores the call while a load is already
     * running.
     */
    override fun onRetry() {
        viewModel.refresh()
    }

    /**
     * Only a share is reported back as RESULT_OK with the child's data; otherwise no result is set
     * here.
     */
    private fun handleShareResult(result: ActivityResult) {
        if (ShareReferralCodeActivity.wasShared(result.data)) {
            setResult(Activity.RESULT_OK, result.data)
        }
    }

    /**
     * Flips the item in place, then replaces it at the clicked position so the adapter redraws
     * that row.
     */
    private fun updateRegionItem(item: RegionBonusItem, position: Int) {
        item.expandState = item.expandState.toggle()
        regionAdapter.replaceItem(item, position)
    }

    /**
     * Starter functions for this activity
     */
    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, RegionBonusActivity::class.java)
        }
    }
}
