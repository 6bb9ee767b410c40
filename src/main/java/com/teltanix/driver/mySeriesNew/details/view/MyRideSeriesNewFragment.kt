/*
 * Shows one ride series with a map, address list, claim calendar, progress bar and claim button,
 * and lets the driver pick days and claim them. On view creation the series is read as JSON from
 * saved state or, failing that, from the arguments, and handed to the view model. LiveData
 * observers then bind the view model's UI models to the views. Day clicks and the claim button are
 * forwarded to the view model. Claim results show a dialog and ask the activity-scoped flow view
 * model to reload series; that shared model also sends the page-selection events that open the
 * details screen.
 */
package com.teltanix.driver.mySeriesNew.details.view

import adapters.AddressAdapter
import analytics.Analytics
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import json.GsonHolder
import calendar.OnDayClickListener
import claim.ClaimStatusUiModel
import com.teltanix.driver.R
import app.binding.FragmentMyRideSeriesBinding
import config.RemoteConfig
import dialogs.DialogFactory
import navigation.findNavigator
import org.joda.time.DateTime
import screens.SeriesDetailsScreen
import uimodels.CalendarUiModel
import uimodels.SeriesDetailsUiModel
import us.cylevik.client.response.SeriesResponse
import us.cylevik.common.calendar.header.HeaderViewHighlightable
import us.cylevik.common.mvvm.BaseMvvmFragment
import utils.JsonSerializer
import utils.ScreenTracker2
import app.extensions2.showIf as setVisible
import viewmodels.FlowContainerViewModel
import mySeries.viewModel.MyRideSeriesNewViewModel

class MyRideSeriesNewFragment : BaseMvvmFragment<MyRideSeriesNewViewModel>(), OnDayClickListener {

    private val binding by viewBinding(FragmentMyRideSeriesBinding::bind)

    /**
     * Belongs to the current binding, so onViewCreated clears it to stop a new view from tinting a
     * drawable left over from the old one.
     */
    private var cachedProgressFillDrawable: Drawable? = null

    // Layer 1 of the trip selection progress bar, looked up once and then cached
    private val progressFillDrawable: Drawable?
        get() {
            if (cachedProgressFillDrawable == null) {
                val progressDrawable = binding.tripSelectionProgress.progressDrawable
                // When the progress drawable is not layered nothing is cached, so the lookup is
                // tried again on the next access.
                val layerDrawable = progressDrawable as? LayerDrawable ?: return null
                cachedProgressFillDrawable = layerDrawable.getDrawable(1)
            }

            return cachedProgressFillDrawable
        }

    private var addressAdapter: AddressAdapter? = null

    private lateinit var flowVm: FlowContainerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit field is ready for observeViewModel,
        // which reads it, whenever the base class calls that.
        flowVm = ViewModelProvider(requireActivity()).get(FlowContainerViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_ride_series, container, false)
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker2.trackScreen(this, "MyRideSeriesDetails")
    }

    override fun createViewModel(): MyRideSeriesNewViewModel {
        return ViewModelProvider(this).get(MyRideSeriesNewViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same "series_item" key as the arguments, so onViewCreated can read either
        // bundle the same way.
        viewModel.seriesResponse?.let { outState.putString("series_item", JsonSerializer.toJson(it)) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cachedProgressFillDrawable = null
        setupViews()
        // The saved copy wins over the arguments, so a restored fragment keeps the series it last
        // held rather than the one it was opened with.
        val series = GsonHolder.fromBundle(savedInstanceState, "series_item", SeriesResponse::class.java)
        val args = GsonHolder.fromBundle(arguments, "series_item", SeriesResponse::class.java)

        // Gives -1 when the arguments lack the key and null when there are no arguments;
        // pageSelection events are compared against this index.
        viewModel.setPagerIndex(arguments?.getInt("pager_index", -1))
        viewModel.loadSeries(series ?: args)
    }

    private fun setupViews() {
        binding.mapView.setOwnerLifecycle(lifecycle)
        binding.mapView.setMapInteractive()
        addressAdapter = AddressAdapter()
        binding.addressList.adapter = addressAdapter
        // Falls back to 3 when remote config has no value.
        val maxClaims = RemoteConfig.config.claimableByAllThreshold ?: 3
        binding.claimableByAllInfo.text = getString(R.string.claimable_by_all_info, maxClaims)
        binding.claimCalendar.setOnDayClickListener(this)
        binding.claimButton.setOnClickListener { refreshSeries() }
    }

    private fun refreshSeries() {
        viewModel.onClaimClick()
    }

    private fun bindSeriesDetails(details: SeriesDetailsUiModel) {
        with(binding) {
            mapView.setMapOverview(details.mapOverview, false)
            dateRange.text = details.dateRange
            seriesTitle.text = details.seriesTitle
            potentialEarnings.text = details.potentialEarnings
            seriesTime.text = details.seriesTime
            repeatingDays.text = details.repeatingDays
            boosterCount.text = details.boosterCount
            addressAdapter?.setItems(details.addresses.toList())
            // primaryCdInfo is shown exactly when the two claimable-by-all views are hidden.
            claimableByAllInfo.setVisible(details.isClaimableByAll)
            claimableByAllIndicator.setVisible(details.isClaimableByAll)
            primaryCdInfo.setVisible(details.isClaimableByAll.not())
        }
    }

    private fun bindCalendarState(calendar: CalendarUiModel) {
        binding.claimCalendar.setDateAndDisplayableMonths(calendar.date, calendar.startMonth, calendar.endMonth)
        binding.claimCalendar.setDayConfigurations(calendar.dayConfigurations)

        // Days are only redrawn when the model asks for it; the month range and day configurations
        // are set on every emission.
        if (calendar.shouldRefresh) {
            binding.claimCalendar.invalidateDays()
        }
    }

    /**
     * Does nothing when the fill layer could not be found.
     */
    private fun tintProgress(color: Int) {
        progressFillDrawable?.let { DrawableCompat.setTint(it, color) }
    }

    private fun bindClaimStatus(progress: ClaimStatusUiModel) {
        with(binding) {
            tripSelectionProgress.progress = progress.progress
            tintProgress(progress.progressColor)
            claimStatusCount.text = progress.claimStatusCount

            // A null footer leaves the previous text in place, while a null standing clears the
            // text to empty.
            progress.claimStatusFooter?.let { claimStatusFooter.text = it }

            driverStanding.text = progress.driverStanding ?: ""
        }
    }

    /**
     * The view model is updated first so the calendar redraws the selected days and header from
     * the new state.
     */
    override fun onDayClick(date: DateTime?, isSelected: Boolean, dayIndex: Int) {
        viewModel.onDaySelected(date, isSelected)
        binding.claimCalendar.apply {
            refreshSelectedDays()
            refreshHeader()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.seriesDetails.observe(this, Observer { bindSeriesDetails(it) })

        viewModel.claimStatus
            .observe(this, Observer { bindClaimStatus(it) })

        // claimButtonState and isLoading both set isEnabled, so the later emission decides whether
        // the button can be pressed.
        viewModel.claimButtonState.observe(this, Observer {
            binding.claimButton.text = it.text
            binding.claimButton.isEnabled = it.isEnabled
        })

        viewModel.highlightedIndices.observe(this, Observer {
            (binding.claimCalendar.headerView as? HeaderViewHighlightable)?.setHighlightedIndices(it)
        })

        viewModel.calendarState.observe(this, Observer {
            bindCalendarState(it)
        })

        // While loading, the claim button is disabled and an overlay is shown over the calendar to
        // block further day clicks.
        viewModel.isLoading.observe(this, Observer {
            binding.buttonProgressBar.setVisible(it)
            binding.claimButton.isEnabled = !it
            binding.calendarDisabledView.setVisible(it)
        })

        // On success the count goes into the message, and the shared flow view model reloads
        // series so the claim shows up in the loaded data.
        viewModel.ridesClaimed.observe(this, Observer {
            val message = getString(R.string.number_rides_claimed, it)
            DialogFactory(requireActivity()).alertsDialog(message, false, getString(R.string.ok)).show()

            flowVm.reloadSeries()
        })

        viewModel.claimError
            .observe(this, Observer {
                // A failed claim also triggers a reload.
                DialogFactory(requireActivity()).errorDialog(it.title, it.message).show()
                flowVm.reloadSeries()
            })

        viewModel.selectedDates
            .observe(this, Observer {
                binding.apply {
                    claimCalendar.setDates(it)
                    claimCalendar.invalidateDays()
                }
            })

        // Only the page whose class and pager index match the selection opens the details
        flowVm.pageSelection.observe(this, Observer {
            // Both the fragment class name and the pager index must match, e.g. a selection with
            // index 2 opens details only in the page created with pager_index 2.
            if (javaClass.name == it.second.className) {
                val index = it.second.index

                if (index == viewModel.pagerIndex) {
                    navigateToSeriesDetail(it.first)
                }
            }
        })
    }

    fun isEditable() = viewModel.isEditable()

    /**
     * Does nothing when the fragment has no context or no navigator is found; the screen is built
     * from the view model's current series mapped for analytics.
     */
    fun navigateToSeriesDetail(index: Int) {
        context?.let {
            findNavigator(it)?.navigate(SeriesDetailsScreen(Analytics.map(viewModel.seriesResponse)))
        }
    }

    companion object
}
