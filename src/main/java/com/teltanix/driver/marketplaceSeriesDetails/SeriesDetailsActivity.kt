/*
 * Displays one ride series, named by the series_uuid extra that createIntent stores, and lets the
 * driver claim its rides. onCreate sets up the views and asks the view model to load the series,
 * and each state from the view model's LiveData switches between a shimmer placeholder, an error
 * view and the content. Claiming opens the claim screen for a result under request code 122.
 * Selections that come back are stored in the view model, and a successful claim clears the
 * repository cache and finishes this screen with flags telling the caller to reload.
 */
package com.teltanix.driver.marketplaceSeriesDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidutils.EventTracker
import androidutils.ShimmerUtils
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import app.binding.SeriesDetailsBinding
import com.teltanix.driver.marketplaceSeries.claim.model.ClaimUiModel
import com.teltanix.driver.marketplaceSeries.claim.view.ClaimSeriesActivity
import com.teltanix.driver.marketplaceSeries.infoSheet.PrimaryCdSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import events.PickRidesViewedEvent
import json.JsonConverter
import seriesmodel.SeriesDetailsState
import seriesmodel.SeriesDetailsState.Content
import seriesmodel.SeriesDetailsState.Error
import seriesmodel.SeriesDetailsState.Loading
import seriesmodel.SeriesDetailsUiModel
import viewutils.ViewExtensions
import views.RideDetailsNavigator

@AndroidEntryPoint
class SeriesDetailsActivity : Hilt_SeriesDetailsActivity<SeriesDetailsViewModel>(), RideDetailsNavigator {

    companion object IntentFactory {
        fun createIntent(context: Context, seriesUuid: String): Intent {
            return Intent(context, SeriesDetailsActivity::class.java).apply {
                putExtra("series_uuid", seriesUuid)
            }
        }
    }

    private val binding: SeriesDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        SeriesDetailsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SeriesDetailsViewModel {
        return ViewModelProvider(this)[SeriesDetailsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        // A missing extra passes null, which the view model turns into an error state.
        seriesViewModel.loadSeries(intent.getStringExtra("series_uuid"))
    }

    override fun onRetry() {
        // Bypasses any cached copy, though the view model ignores the call while a load is already
        // running.
        seriesViewModel.refreshSeries(forceRefresh = true)
    }

    override fun observeState() {
        super.observeState()
        seriesViewModel.getState().observe(this) {
            renderState(it)
        }
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.mapView.setUp()
        // This activity is the retry listener, so tapping retry on the error view lands in
        // onRetry.
        binding.errorEmptyView.setListener(this)
        binding.claimButton.setOnClickListener { claimRides() }
        binding.primaryCdInfoButton.setOnClickListener { showPrimaryCdSheet() }
    }

    private fun renderState(state: SeriesDetailsState) {
        // Each render method sets all three areas, so any state can follow any other without
        // leftover views.
        when (state) {
            Loading -> showLoading()
            is Error -> showError(state.message)
            is Content -> showContent(state.model)
        }
    }

    private fun showError(message: String?) {
        ViewExtensions.hide(binding.contentContainer)
        ShimmerUtils.setActive(binding.shimmerLayout, false)
        binding.errorEmptyView.text = message
        ViewExtensions.show(binding.errorEmptyView)
    }

    private fun showLoading() {
        ViewExtensions.hide(binding.errorEmptyView)
        ViewExtensions.hide(binding.contentContainer)
        ShimmerUtils.setActive(binding.shimmerLayout, true)
    }

    private fun showContent(model: SeriesDetailsUiModel) {
        ViewExtensions.hide(binding.errorEmptyView)
        ViewExtensions.show(binding.contentContainer)
        ShimmerUtils.setActive(binding.shimmerLayout, false)

        binding.mapView.setMapOverviews(model.mapOverviews, false)
        binding.summaryView.setData(model.summary)
        binding.scheduleView.setData(model.schedule)
        binding.ridesView.setData(model.rides)
    }

    private fun showPrimaryCdSheet() {
        val sheet = PrimaryCdSheetFragment()
        // setInfo runs before show, so the messages wait in the sheet until its view is built; the
        // rules are rebuilt on each tap.
        sheet.setInfo(seriesViewModel.getPrimaryCdRules())
        sheet.show(supportFragmentManager, sheet.tag)
        EventTracker.getInstance(this).post(
            PickRidesViewedEvent(mapOf("location" to "Pick Rides to Claim"))
        )
    }

    private fun claimRides() {
        // Passes the current series, null if it has not loaded, with any selections returned
        // earlier for its trip template, so reopening the claim screen restores them.
        val uiModel = ClaimUiModel(seriesViewModel.getSeries(), seriesViewModel.getSelectionOverride())
        ClaimSeriesActivity.start(uiModel, this, 122)
        seriesViewModel.trackClaimStarted()
    }

    private val seriesViewModel: SeriesDetailsViewModel
        get() = super.getViewModel() as SeriesDetailsViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 122) {
            if (data != null && data.hasExtra("selection_override")) {
                val overrideJson = data.getStringExtra("selection_override")
                val override = overrideJson?.let {
                    // The claim screen returns selections as a JSON object of string keys to
                    // booleans; Gson needs the TypeToken to keep those generic types when parsing.
                    JsonConverter.gson().fromJson<Map<String, Boolean>>(it, object : TypeToken<Map<String, Boolean>>() {}.type)
                }
                // A null result, from a null string, is ignored by the view model.
                seriesViewModel.setSelectionOverride(override)
            }
            // Checked even when no selections came back; a result without the flag, or with no
            // data, leaves this screen open.
            if (data?.getBooleanExtra("claim_success", false) == true) {
                val resultData = Intent().apply {
                    putExtra("list_needs_refresh", true)
                    putExtra("skip_cache", true)
                }
                // The cache is cleared before finishing, so the repository keeps no copy from
                // before the claim.
                seriesViewModel.clearCache()
                setResult(Activity.RESULT_OK, resultData)
                finish()
            }
        }
    }
}
