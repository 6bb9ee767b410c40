/*
 * Shows the details of one series, identified by the uuid that createIntent puts in the intent,
 * and lets the driver go on to claim its rides. onCreate builds the views and hands the uuid to
 * the view model. renderState then switches between shimmer loading, an error view and the filled
 * content as the summary state changes. The review button starts ClaimSeriesActivity with request
 * code 122, and onActivityResult reads that screen's reply: selection overrides go back to the
 * view model, and a successful claim clears the cache, returns flags asking the caller to refresh
 * without cache, and closes this screen.
 */
package com.teltanix.driver.marketplace.seriesRideDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.HowDoesItWorkEvent
import app.binding.SeriesDetailsBinding
import app.retry.RetryListener
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.client.gson.GsonHelper
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesActivity
import com.teltanix.driver.marketplace.seriesClaim.infoSheet.PrimaryCdSheetFragment
import com.teltanix.driver.marketplace.seriesClaim.model.ClaimUiModel
import extensions.getAnalytics
import extensions.setShimmerLoading
import ride.summary.RideSummary
import ride.summary.SummaryState

@AndroidEntryPoint
class SeriesDetailsActivity : Hilt_SeriesDetailsActivity<SeriesDetailsViewModel>(), RetryListener {

    /**
     * The subclass keeps the Map<String, Boolean> type argument at runtime so Gson can parse the
     * selection override JSON in onActivityResult.
     */
    class SelectionOverrideType : TypeToken<Map<String, Boolean>>()

    companion object {
        fun createIntent(context: Context, seriesUuid: String) =
            Intent(context, SeriesDetailsActivity::class.java).apply {
                putExtra("series_uuid", seriesUuid)
            }
    }

    /**
     * Inflated on first use; the NONE mode does no synchronisation, so it relies on access from a
     * single thread.
     */
    private val binding: SeriesDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        SeriesDetailsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SeriesDetailsViewModel =
        ViewModelProvider(this)[SeriesDetailsViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()

        // The key must match the one createIntent writes; a missing extra reaches updateQuery as
        // null.
        val uuid = intent.getStringExtra("series_uuid")
        viewModel.updateQuery(uuid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.summary.observe(this, ::renderState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the claim screen
        if (requestCode == 122) {
            // Overrides are saved whether or not the claim succeeded; a missing extra leaves the
            // stored overrides unchanged.
            if (data?.hasExtra("selection_override") == true) {
                val json = data.getStringExtra("selection_override")
                val overrides = json?.let { GsonHelper.gson.fromJson<Map<String, Boolean>>(it, SelectionOverrideType().type) }
                viewModel.saveSelectionOverride(overrides)
            }
            // On success the cache is cleared before finishing, and the caller gets RESULT_OK with
            // list_needs_refresh and skip_cache set.
            if (data?.getBooleanExtra("claim_success", false) == true) {
                val resultIntent = Intent().apply {
                    putExtra("list_needs_refresh", true)
                    putExtra("skip_cache", true)
                }
                viewModel.clearCache()
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * A retry from the error view bypasses the cache.
     */
    override fun onRetry() {
        viewModel.refreshSeriesRide(forceRefresh = true)
    }

    private fun setupViews() {
        setSupportActionBar(binding.rideDetailsToolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.mapView.configureMap()
        binding.errorEmptyView.setListener(this)
        binding.reviewRidesButton.setOnClickListener { openClaimScreen() }
        binding.helpButton.setOnClickListener { showPrimaryCdSheet() }
    }

    private fun renderState(state: SummaryState) {
        when (state) {
            is SummaryState.Error -> showError(state.errorMessage)
            // The Empty state is shown as the shimmer placeholder, not as an empty message.
            SummaryState.Empty -> showLoading()
            is SummaryState.Success -> showContent(state.details)
        }
    }

    private fun showLoading() {
        binding.errorEmptyView.hide()
        binding.contentContainer.hide()
        binding.shimmerLayout.setShimmerLoading(true)
    }

    private fun showError(message: String) {
        binding.contentContainer.hide()
        binding.shimmerLayout.setShimmerLoading(false)
        binding.errorEmptyView.setText(message)
        binding.errorEmptyView.show()
    }

    private fun showContent(summary: RideSummary) {
        binding.errorEmptyView.hide()
        binding.contentContainer.show()
        binding.shimmerLayout.setShimmerLoading(false)

        binding.mapView.setMapOverviews(summary.overviews, false)
        binding.headerView.setData(summary.header)
        binding.rideInfoView.setData(summary.rideInfo)
        binding.sellingPointList.setData(summary.sellingPoints)
    }

    private fun showPrimaryCdSheet() {
        val sheet = PrimaryCdSheetFragment().apply {
            setRuleItems(viewModel.claimRules())
        }
        sheet.show(supportFragmentManager, sheet.tag)
        getAnalytics().track(HowDoesItWorkEvent(mapOf("location" to "Pick Rides to Claim")))
    }

    private fun openClaimScreen() {
        val claimModel = ClaimUiModel(
            series = viewModel.currentResponse,
            selectionOverride = viewModel.selectionOverrideForSeries()
        )
        // 122 is the request code that onActivityResult checks for the claim reply.
        ClaimSeriesActivity.launch(claimModel, this, 122)
        viewModel.trackSeries()
    }
}
