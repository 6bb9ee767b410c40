/*
 * Bottom sheet for editing ride search settings: a distance slider, a two-thumb time slider, and
 * rows that open child sheets for pickup location and sort order. Each control writes straight
 * into a MarketplaceFilterViewModel, and refreshViews() copies the model's state back into the
 * views. Callers configure the sheet with withInitialSettings() and withSettingsListener() before
 * it is created, since onCreate() passes the initial settings to the model. Closing the sort
 * tooltip leads to a commute tooltip anchored on the distance slider.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import app.binding.MapFilterBinding as SheetRidePreferencesBinding
import app.extensions.floatOrZero
import app.extensions.intOrZero
import app.extensions2.getDimensionPixels
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.locationOnScreen
import app.extensions2.logScreenView
import app.extensions2.offsetPoint
import app.marketplace.filter.MarketplaceFilterViewModel
import androidx.activity.result.contract.ActivityResultContracts
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.location.view.LocationSettingsDialogSheet
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.view.SortOptionsDialogSheet
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import lanneRo.SearchSettings
import us.cylevik.common.fragment.BaseBottomSheetFragment
import us.cylevik.common.tooltip.PointerPosition
import us.cylevik.common.tooltip.PointerSide
import us.cylevik.common.tooltip.TooltipActivity
import us.cylevik.common.tooltip.TooltipConfig

class SearchSettingsDialogSheet : BaseBottomSheetFragment() {
    private var viewModel: MarketplaceFilterViewModel? = null
    val binding by viewBinding(SheetRidePreferencesBinding::bind)
    private var initialSettings: SearchSettings? = null
    private var settingsListener: ((SearchSettings) -> Unit)? = null

    override val layoutResId = R.layout.sheet_ride_preferences

    override fun onContentViewCreated(rootView: View) {
        setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))

        // The as? cast leaves the background untouched when the parent is not a View.
        val parentView = rootView.parent as? View
        parentView?.setBackgroundColor(Color.TRANSPARENT)

        setupListeners()
    }

    override fun recordShowTime() {
        // The listener receives the current filter only when the model reports changes, and it
        // does so before the base class records the show time.
        if (viewModel?.hasChanges() == true) {
            viewModel?.currentFilter?.let { settingsListener?.invoke(it) }
        }
        super.recordShowTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MarketplaceFilterViewModel::class.java)
        // initialSettings is only set through withInitialSettings(), so that call has to come
        // before the fragment is created; otherwise null is passed.
        viewModel?.applyFilter(initialSettings)

        logScreenView("SearchSettings")
    }

    private fun setupListeners() {
        // The views are filled from the model before the slider listeners exist. The fromUser
        // checks below also stop later programmatic updates from writing back to the model.
        refreshViews()

        binding.distanceSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener

            // The slider value is truncated, so 12.7 becomes a radius of 12.
            val radius = value.toInt()
            binding.distanceValue.text = context?.getString(R.string.up_to_miles, radius)
            viewModel?.radius = radius
        }

        binding.timeSlider.addOnChangeListener { slider, value, fromUser ->
            if (!fromUser) return@addOnChangeListener

            // Thumb 0 moves the start time and any other thumb moves the end time; the label is
            // then rebuilt from both.
            val activeTimeIndex = slider.focusedThumbIndex
            val newTime = viewModel?.positionToTime(value)

            if (activeTimeIndex == 0) {
                viewModel?.startTime = newTime
            } else {
                viewModel?.endTime = newTime
            }

            val timeDisplay = viewModel?.timeRangeLabel
            binding.timeValue.text = timeDisplay
        }

        with (binding) {
            exitButton.setOnClickListener {
                closeSheet()
            }
            // The reset button restores the model's defaults and redraws every control.
            resetButton.setOnClickListener {
                onSaveClicked()
            }
            addressCarrot.setOnClickListener {
                openLocationSettings()
            }
            addressValue.setOnClickListener {
                openLocationSettings()
            }
            sortCarrot.setOnClickListener {
                openSortOptions()
            }
            sortValue.setOnClickListener {
                openSortOptions()
            }
            actionButton.setOnClickListener {
                closeSheetOnCancel()
            }
        }
    }

    fun withSettingsListener(listener: (SearchSettings) -> Unit): SearchSettingsDialogSheet {
        this.settingsListener = listener
        return this
    }

    fun withInitialSettings(settings: SearchSettings): SearchSettingsDialogSheet {
        this.initialSettings = settings
        return this
    }

    private fun closeSheet() {
        this.dismiss()
    }

    private fun closeSheetOnCancel() {
        this.dismiss()
    }

    private fun openLocationSettings() {
        val locationSettingsSheet = LocationSettingsDialogSheet
            .newInstance(viewModel?.address)
            .setAddressListener {
                viewModel?.address = it
                binding.addressValue.text = viewModel?.pickupLabel

                binding.addressValue.hideDelayed(300L)
            }

        locationSettingsSheet.show(childFragmentManager, locationSettingsSheet.tag)
    }

    private fun openSortOptions() {
        // No sort sheet opens when the model returns no sort options.
        viewModel?.getSortOptions()?.let { sortOptions ->
            val sortingSheet = SortOptionsDialogSheet(sortOptions)
                .withSortListener {
                    viewModel?.sortMethod = it
                    binding.sortValue.text = viewModel?.getSortLabel()
                }

            sortingSheet.show(childFragmentManager, sortingSheet.tag)
        }
    }

    private fun onSaveClicked() {
        viewModel?.resetToDefaults()
        refreshViews()
    }

    fun refreshViews() {
        with (binding) {
            // With no view model, the distance slider falls to 0 and the time slider gets an empty
            // list of values.
            distanceSlider.value = viewModel?.radius?.toFloat().floatOrZero()
            timeSlider.values = viewModel?.sliderPositions ?: emptyList()
            sortValue.text = viewModel?.getSortLabel()
            addressValue.text = viewModel?.pickupLabel
            timeValue.text = viewModel?.timeRangeLabel
            distanceValue.text = context?.getString(R.string.up_to_miles, viewModel?.radius.intOrZero())
        }
    }

    fun showSortTooltip() {
        // requireContext() would throw on a fragment that is not added, so the tooltip is skipped
        // in that case.
        if (!isAdded) return

        val tooltipXOffset = requireContext().getDimensionPixels(R.dimen.search_pref_sort_tutorial_offset_x)
        val tooltipYOffset = requireContext().getDimensionPixels(R.dimen.search_pref_sort_tutorial_offset_y)

        val tooltipContext = requireContext()
        // The anchor is shifted from locationOnScreen() right by the width minus the x offset and
        // up by the y offset; a 200 px wide view with a 24 px x offset moves it 176 px right.
        val tooltipConfig = TooltipConfig(
            text = getString(R.string.filter_tutorial_sort_body),
            anchor = binding.sortValue.locationOnScreen().offsetPoint(
                dx = binding.sortValue.width - tooltipXOffset,
                dy = -tooltipYOffset,
            ),
            pointerSide = PointerSide.BOTTOM,
            pointerPosition = PointerPosition.END,
        )

        val tooltipIntent = TooltipActivity.createIntent(tooltipContext, tooltipConfig)

        // Launching through tooltipLauncher rather than startActivity() is what lets the commute
        // tooltip follow on its result.
        tooltipLauncher.launch(tooltipIntent)
    }

    private fun showCommuteTooltip(result: ActivityResult) {
        val context = context ?: return

        val tooltipYOffset = requireContext().getDimensionPixels(R.dimen.search_pref_commute_tutorial_offset_y)

        val tooltipConfig = TooltipConfig(
            text = getString(R.string.filter_tutorial_commute_body),
            anchor = binding.distanceSlider.locationOnScreen().offsetPoint(
                dx = binding.distanceSlider.width / 2,
                dy = -tooltipYOffset,
            ),
            pointerSide = PointerSide.BOTTOM,
            pointerPosition = PointerPosition.MIDDLE,
        )

        val tooltipIntent = TooltipActivity.createIntent(context, tooltipConfig)
        // This tooltip is started without a result callback, so nothing follows it.
        startActivity(tooltipIntent)
    }

    // The commute tooltip follows once the sort tooltip has been closed.
    private val tooltipLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result is passed on but never inspected, so the commute tooltip follows however the
        // sort tooltip was closed.
        showCommuteTooltip(it)
    }
}
