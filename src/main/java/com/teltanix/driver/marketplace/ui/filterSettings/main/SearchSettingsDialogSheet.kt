/*
 * Edits driver search settings in a bottom sheet backed by a fragment-scoped view model. onCreate
 * loads that view model with the filter from withInitialFilter, so both builder calls must happen
 * before the fragment is created. The sliders and the child location and sort pickers write into
 * the view model and refresh their labels, and reset clears the filters and rebinds every value.
 * When the sheet is dismissed, the current filter goes to the listener only if there are unsaved
 * changes. Cancel clears the listener first so nothing is delivered, while apply keeps it.
 */
package com.teltanix.driver.marketplace.ui.filterSettings.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.MapFilterBinding as SheetRidePreferencesBinding
import com.teltanix.driver.marketplace.ui.filterSettings.location.view.LocationSettingsDialogSheet
import com.teltanix.driver.marketplace.ui.filterSettings.sort.view.SortOptionsDialogSheet
import driversettings.DriverSettings
import extensions.orZero
import searchsettings.SearchSettingsViewModel
import us.cylevik.common.fragment.BaseBottomSheetFragment
import viewutils.pulse
import app.extensions2.logScreenView as trackScreen

class SearchSettingsDialogSheet : BaseBottomSheetFragment() {

  val binding: SheetRidePreferencesBinding by viewBinding(SheetRidePreferencesBinding::bind)

  /**
   * Null until onCreate, and every use goes through a safe call, so earlier calls are no-ops.
   */
  private var viewModel: SearchSettingsViewModel? = null
  private var listener: ((DriverSettings) -> Unit)? = null
  /**
   * Read only in onCreate, so setting it after creation has no effect.
   */
  private var initialFilter: DriverSettings? = null

  override val layoutId = R.layout.sheet_ride_preferences

  /**
   * Returns this sheet so calls chain, e.g.
   * SearchSettingsDialogSheet().withInitialFilter(f).withListener { }.
   */
  fun withListener(listener: (DriverSettings) -> Unit) = apply {
    this.listener = listener
  }

  fun withInitialFilter(initialFilter: DriverSettings?) = apply {
    this.initialFilter = initialFilter
  }

  // region Lifecycle methods -------------------------------------------------

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // ViewModelProvider(this) scopes the view model to this fragment. The initial filter passed to
    // load may be null.
    viewModel = ViewModelProvider(this).get(SearchSettingsViewModel::class.java).also {
      it.load(initialFilter)
    }
    trackScreen(this, "SearchSettings")
  }

  override fun onSheetViewCreated(rootView: View) {
    configureSheet(rootView, sheetConfig(rootView))
    (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    // bindListeners writes the current values into the views before it attaches any change
    // listeners.
    bindListeners()
  }

  override fun onSheetDismissed() {
    viewModel?.also {
      if (it.hasUnsavedChanges()) {
        // Changes leave the sheet only here, and only when the view model reports unsaved changes
        // and has a current filter. Cancel clears the listener first, so it delivers nothing here.
        it.currentFilter()
          ?.also { filter -> listener?.invoke(filter) }
      }
    }
    // The filter reaches the listener before the base class handles the dismissal.
    super.onSheetDismissed()
  }

  // endregion Lifecycle methods ----------------------------------------------

  // region Clicks ------------------------------------------------------------

  private fun showLocationPicker() {
    // The picker opens with the view model's selected address. A pick updates the model, refreshes
    // the summary and pulses that field with pulse(300L).
    val locationPicker = LocationSettingsDialogSheet(viewModel?.selectedAddress())
      .setListener {
        viewModel?.setAddress(it)
        binding.addressValue.text = viewModel?.addressSummary()
        binding.addressValue.pulse(300L)
      }
    locationPicker.show(childFragmentManager, locationPicker.tag)
  }

  private fun showSortPicker() {
    // When sortOptions is null, no picker opens.
    viewModel?.sortOptions()?.also {
      val sortPicker = SortOptionsDialogSheet(it)
        .setListener { sort ->
          viewModel?.setSortMethod(sort)
          binding.sortValue.text = viewModel?.sortLabel()
        }
      sortPicker.show(childFragmentManager, sortPicker.tag)
    }
  }

  private fun dismissSheet() {
    // With the listener cleared before dismiss, onSheetDismissed has nobody to deliver the filter
    // to.
    listener = null
    dismiss()
  }

  private fun resetFilters() {
    // bindValues rereads every value, so the views show the cleared state.
    viewModel?.clearFilters()
    bindValues()
  }

  private fun closeSheet() {
    // Unlike dismissSheet, this keeps the listener, so unsaved changes are delivered on dismissal.
    dismiss()
  }

  // endregion Clicks ---------------------------------------------------------

  // region Listeners ---------------------------------------------------------

  private fun bindValues() {
    binding.apply {
      // A null distance becomes 0f through orZero.
      distanceSlider.value = viewModel?.distance()?.toFloat().orZero()
      // A null time range becomes an empty list.
      timeSlider.values = viewModel?.timeRange() ?: emptyList()
      sortValue.text = viewModel?.sortLabel()
      addressValue.text = viewModel?.addressSummary()
      timeValue.text = viewModel?.timeLabel()
      distanceValue.text = context?.getString(
        R.string.up_to_miles,
        viewModel?.distance().orZero()
      )
    }
  }

  private fun bindListeners() {
    bindValues()
    binding.apply {
      distanceSlider.addOnChangeListener { slider, value, fromUser ->
        if (!fromUser) return@addOnChangeListener
        // toInt truncates, e.g. a value of 12.7 stores 12 miles.
        val miles = value.toInt()
        distanceValue.text = context?.getString(R.string.up_to_miles, miles)
        viewModel?.setDistance(miles)
      }
      timeSlider.addOnChangeListener { slider, value, fromUser ->
        if (!fromUser) return@addOnChangeListener
        // Thumb index 0 sets the start time, and any other index sets the end time.
        val focusedThumbIdx = slider.focusedThumbIndex
        val currentTime = viewModel?.toTime(value)

        if (focusedThumbIdx == 0) {
          viewModel?.setStartTime(currentTime)
        } else {
          viewModel?.setEndTime(currentTime)
        }

        timeValue.text = viewModel?.timeLabel()
      }
      cancelButton.setOnClickListener {
        dismissSheet()
      }
      resetButton.setOnClickListener {
        resetFilters()
      }
      // The location row and the address value open the same picker, just as the sort row and
      // value do below.
      locationRow.setOnClickListener {
        showLocationPicker()
      }
      addressValue.setOnClickListener {
        showLocationPicker()
      }
      sortRow.setOnClickListener {
        showSortPicker()
      }
      sortValue.setOnClickListener {
        showSortPicker()
      }
      applyButton.setOnClickListener {
        closeSheet()
      }
    }
  }

  // endregion Listeners ------------------------------------------------------
}
