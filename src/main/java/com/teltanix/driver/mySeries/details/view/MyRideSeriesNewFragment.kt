/*
 * Shows one ride series in detail and lets the driver pick calendar dates and claim rides. When
 * the view is created, it restores a SeriesResponse from saved state, or from the arguments if
 * none was saved, and passes it to MyRideSeriesNewViewModel. From then on, LiveData observers push
 * header, progress, button, calendar and dialog updates into the bound views. Day taps reach the
 * view model through the SelectionListener callback, and the claim button asks it to claim rides.
 * An activity-scoped RideSeriesPagerViewModel shared with sibling pages reports page selections
 * and is told when a result dialog has been shown.
 */
package com.teltanix.driver.mySeries.details.view

import app.cynorex.NumberedAddressAdapter
import extensions.getAnalytics
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.calendar.picker.SelectionListener
import com.teltanix.driver.R
import app.binding.FragmentMyRideSeriesBinding
import com.teltanix.driver.marketplace.seriesClaim.dialog.ClaimDialog
import app.analytics.events.MySeriesEvent
import app.extensions2.hide
import app.extensions2.logScreenView
import app.extensions2.show
import app.extensions2.showIf
import extensions.toJsonString
import org.joda.time.DateTime
import models.FragmentRequest
import mySeries.viewModel.MyRideSeriesNewViewModel
import mySeries.viewModel.RideSeriesPagerViewModel
import app.calendar.CalendarState
import app.calendar.RideOfferSummary
import claims.ProgressSummary
import app.resources.SettingsManager
import app.analytics4.AnalyticsUtil
import us.cylevik.client.gson.GsonHelper.fromBundle
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.calendar.header.HeaderViewHighlightable
import us.cylevik.common.mvvm.BaseMvvmFragment
import us.cylevik.common.web.WebViewActivity

class MyRideSeriesNewFragment : BaseMvvmFragment<MyRideSeriesNewViewModel>(), SelectionListener {

    private val binding by viewBinding(FragmentMyRideSeriesBinding::bind)
    /**
     * Created in setupViews, so it is null until onViewCreated runs; setData reaches it only
     * through a safe call.
     */
    private var adapter: NumberedAddressAdapter? = null
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment in the same activity that
     * asks for RideSeriesPagerViewModel gets this same instance.
     */
    private lateinit var flowVm: RideSeriesPagerViewModel
    /**
     * Tied to the current view's progress bar, so onDestroyView clears it and a recreated view
     * looks the layer up again.
     */
    private var spinnerDrawable: Drawable? = null

    // Second layer of the progress bar's drawable, cached after the first lookup
    private fun getSpinnerDrawable(): Drawable? {
        if (spinnerDrawable == null) {
            // If the progress drawable is not a LayerDrawable, the field stays null, the lookup
            // repeats on every call and applyProgressTint does nothing.
            spinnerDrawable = (binding.tripSelectionProgress.progressDrawable as? LayerDrawable)?.getDrawable(1)
        }
        return spinnerDrawable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so flowVm is already set when the base class's onCreate
        // runs; reading a lateinit property before assignment throws
        // UninitializedPropertyAccessException.
        flowVm = ViewModelProvider(requireActivity()).get(RideSeriesPagerViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_my_ride_series, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        TaggedLogger.logWarning("MyRideSeriesNewFragment.onViewCreated() - about to set arg data.")

        // Both reads use the SERIES_ITEM key; the saved copy wins, so a series written by
        // onSaveInstanceState survives recreation instead of being replaced by the original
        // arguments.
        val savedSeries = fromBundle(savedInstanceState, SERIES_ITEM, SeriesResponse::class.java)
        val argSeries = fromBundle(arguments, SERIES_ITEM, SeriesResponse::class.java)

        // getInt yields -1 when the key is absent, and the whole expression is null when there are
        // no arguments; handleFlowEvent compares this value with the requested page index.
        viewModel.pendingCount = arguments?.getInt("pager_index", -1)

        viewModel.loadSeries(savedSeries ?: argSeries)
        TaggedLogger.logWarning("MyRideSeriesNewFragment.onViewCreated() - done setting arg data.")
    }

    override fun onResume() {
        super.onResume()
        logScreenView("MyRideSeriesDetails")
    }

    override fun onDestroyView() {
        // Drops the cached layer so the fragment does not keep a drawable from the destroyed view.
        spinnerDrawable = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With no series loaded, nothing is written, and the next onViewCreated falls back to the
        // arguments.
        viewModel.series?.let {
            outState.putString(SERIES_ITEM, it.toJsonString())
        }
        super.onSaveInstanceState(outState)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.seriesHeader.observe(this, this::setData)
        viewModel.claimButtonState.observe(this, this::showProgress)
        viewModel.claimLabel.observe(this) {
            binding.claimButton.text = it.text
            binding.claimButton.isEnabled = it.enabled
        }
        viewModel.claimableIndices.observe(this) {
            (binding.claimCalendar.headerView as? HeaderViewHighlightable)?.setHighlightedIndices(it)
        }
        viewModel.tripSeries.observe(this, this::showCalendarState)
        viewModel.busy2.observe(this) { isBusy ->
            binding.buttonProgressBar.showIf(isBusy)
            // Both this and the claimLabel observer set isEnabled; when idle, the current label
            // state still decides whether the button is enabled.
            binding.claimButton.isEnabled = !isBusy && viewModel.claimLabel.value?.enabled != false
            binding.calendarDisabledView.showIf(isBusy)
        }

        // Each emission opens a success dialog with the count formatted into number_rides_claimed,
        // for example 3, and then tells the shared pager model that a dialog was shown.
        viewModel.claimedCount.observe(this) {
            val message = getString(R.string.number_rides_claimed, it)
            ClaimDialog()
                .showSuccess(message, false, getString(R.string.ok))
                .show(childFragmentManager, "ClaimDialog")
            flowVm.markShown()
        }

        // Failures use the same ClaimDialog tag, showing the error's message and details, and also
        // call markShown.
        viewModel.errorState.observe(this) { e ->
            ClaimDialog()
                .showError(e.message, e.details)
                .show(childFragmentManager, "ClaimDialog")
            flowVm.markShown()
        }

        viewModel.selectedDates.observe(this) { dates ->
            binding.claimCalendar.addSelectedDates(dates)
            binding.claimCalendar.refreshPages()
        }

        flowVm.getPageSelection().observe(this, this::handleFlowEvent)
    }

    private fun handleFlowEvent(pageInfo: Pair<Number, FragmentRequest>) {
        val fragmentClass = pageInfo.second.fragmentClass
        // Several instances of this class can sit in one pager, so both the class name and the
        // index must match; for example, a fragment created with pager_index 2 reacts only to a
        // request whose index is 2.
        if (javaClass.name == fragmentClass && pageInfo.second.index == viewModel.pendingCount) {
            sendPagerEvent(pageInfo.first.toInt())
        }
    }

    private fun setData(seriesHeader: RideOfferSummary) {
        TaggedLogger.logWarning("MyRideSeriesNewFragment.setData() - before.")
        with(binding) {
            mapView.setMapOverview(seriesHeader.mapOverview, false)
            dateRange.text = seriesHeader.dateRange
            seriesTitle.text = seriesHeader.title
            potentialEarnings.text = seriesHeader.potentialEarnings
            seriesTime.text = seriesHeader.timeRange
            repeatingDays.text = seriesHeader.repeatingDays
            setupBoosterLevel(seriesHeader)
            // toMutableList hands the adapter a new list rather than the header's own addressList.
            adapter?.setItems(seriesHeader.addressList.toMutableList())

            // claimableByAll shows its info text and indicator and hides primaryCdInfo; otherwise
            // the reverse holds, so only one of the two descriptions is visible.
            claimableByAllInfo.showIf(seriesHeader.claimableByAll)
            claimableByAllIndicator.showIf(seriesHeader.claimableByAll)
            primaryCdInfo.showIf(!seriesHeader.claimableByAll)

            // Tags are hidden when the list is null or empty, and setTags runs only for a non-null
            // list.
            tagView.showIf(seriesHeader.tags?.isNotEmpty() == true)
            seriesHeader.tags?.let {
                tagView.setTags(it)
            }

            setupFareAndBonus(seriesHeader)
        }
        TaggedLogger.logWarning("MyRideSeriesNewFragment.setData() - after.")
    }

    private fun setupFareAndBonus(seriesHeader: RideOfferSummary) {
        with(binding) {
            fareAndBonusDescription.text = seriesHeader.fareDescription

            // A null bonus hides the plus icon and the bonus amount together; otherwise both are
            // shown, with the amount text set first.
            if (seriesHeader.bonusEarnings == null) {
                plusIcon.hide()
                bonusFare.hide()
            } else {
                plusIcon.show()
                bonusFare.text = seriesHeader.bonusEarnings
                bonusFare.show()
            }
        }
    }

    private fun setupBoosterLevel(seriesHeader: RideOfferSummary) {
        binding.boosterCount.text = seriesHeader.boosterText
    }

    override fun createViewModel(): MyRideSeriesNewViewModel {
        return ViewModelProvider(this).get(MyRideSeriesNewViewModel::class.java)
    }

    private fun applyProgressTint(color: Int) {
        getSpinnerDrawable()?.let {
            DrawableCompat.setTint(it, color)
        }
    }

    private fun showProgress(summary: ProgressSummary) {
        binding.tripSelectionProgress.setProgress(summary.progressPercent)
        applyProgressTint(summary.progressColor)
        binding.claimStatusCount.text = summary.text
        // A null footer leaves the previous footer text in place, while a null standing clears
        // driverStanding to an empty string.
        summary.footerText?.let {
            binding.claimStatusFooter.text = it
        }
        binding.driverStanding.text = summary.standing ?: ""
    }

    override fun onDayToggled(localDate: DateTime, isClaimable: Boolean, indexOnPage: Int) {
        // The view model updates the selection first; the pages on either side of the current one
        // are then refreshed.
        viewModel.toggleTripSelection(localDate, isClaimable)
        binding.claimCalendar.refreshPreviousPage()
        binding.claimCalendar.refreshNextPage()
    }

    private fun showCalendarState(calendarState: CalendarState) {
        binding.claimCalendar.setDateAndDisplayableMonths(calendarState.firstMonth,
            calendarState.lastMonth, calendarState.selectedMonthIndex)

        binding.claimCalendar.setDayConfigurations(calendarState.dayConfigs)

        // Month range and day configurations are applied on every emission, but the pages are
        // redrawn only when dataChanged is set.
        if (calendarState.dataChanged) {
            binding.claimCalendar.refreshPages()
        }
    }

    private fun setupViews() {
        with(binding) {
            mapView.setOwnerLifecycle(lifecycle)
            mapView.configureMap()
            adapter = NumberedAddressAdapter()
            addressRecycler.adapter = adapter

            // Falls back to 3 days when the setting returns null, and the value is formatted into
            // claimable_by_all_info.
            val daysInMarket = SettingsManager.getInstance().getDaysInMarketplaceAtNoon() ?: 3
            claimableByAllInfo.text = getString(R.string.claimable_by_all_info, daysInMarket)

            // The fragment itself is the SelectionListener, so calendar day clicks arrive in
            // onDayToggled.
            claimCalendar.setOnDayClickListener(this@MyRideSeriesNewFragment)

            claimButton.setOnClickListener { onRefreshRequested() }
            faqIcon.setOnClickListener { openEarningsHelp() }
        }
    }

    private fun onRefreshRequested() {
        viewModel.claimRides()
    }

    private fun openEarningsHelp() {
        startActivity(
            WebViewActivity.createIntent(
                requireContext(),
                WebViewActivity.UiModel(
                    "https://help.example/en_us/how-much-will-i-earn-per-ride",
                    getString(R.string.earnings_cap),
                    true
                )
            )
        )
    }

    fun isClaimable(): Boolean {
        return viewModel.isBusy()
    }

    fun sendPagerEvent(forPosition: Int) {
        // Does nothing when the fragment is detached, because context is then null; the event's
        // properties are built from the view model's current series.
        context?.getAnalytics()?.sendTrack(MySeriesEvent(AnalyticsUtil.buildSeriesProperties(viewModel.series)))
    }

    companion object {
        const val SERIES_ITEM = "series_item"
    }
}
