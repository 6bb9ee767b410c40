/*
 * Bottom sheet for picking an address. It builds location items from AddressPickerViewModel,
 * forwards taps to it, and passes the chosen address to the listener from setAddressListener
 * before dismissing. When the view model asks for another address, LocationChooserActivity opens
 * with request code 106; a successful result delivers the place's address the same way, and any
 * other result just dismisses. onCreate creates the view model and subscribes to it, then feeds it
 * the last known location when PermissionUtils.requestPermissions returns true. Dismissing an item
 * asks for confirmation before it is removed from recent places.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.location.view

import addressPicker.AddressPickerViewModel
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.assets.PermissionUtils
import callbacks.PromotionListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.teltanix.driver.R
import app.binding.LocationListBinding as SheetLocationSettingsBinding
import dialog.GenericDialog
import location.LocationSettingsItem
import app.marketplace.locations.LocationSettingsAdapter
import app.extensions.intOrZero
import us.cylevik.client.gson.GsonHelper
import us.cylevik.common.fragment.BaseBottomSheetFragment
import us.cylevik.common.locationChooser.view.LocationChooserActivity
import us.cylevik.common.model.PlacesModel
import app.extensions2.getDimensionPixels
import app.extensions2.hideKeyboard as hideDelayed
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class LocationSettingsDialogSheet : BaseBottomSheetFragment(), PromotionListener {

  val binding: SheetLocationSettingsBinding by viewBinding(SheetLocationSettingsBinding::bind)
  private var locationClient: FusedLocationProviderClient? = null
  /**
   * Receives the chosen address. If it was never set, a selection still dismisses the sheet, but
   * the address goes nowhere.
   */
  private var addressListener: ((String) -> Unit)? = null
  private var viewModel: AddressPickerViewModel? = null
  private var listAdapter: LocationSettingsAdapter? = null
  override val layoutResId: Int = R.layout.sheet_location_settings

  /**
   * Computed lazily when the content view is created; it is 0 when there is no context or no pixel
   * value.
   */
  private val peekHeight by lazy {
    context?.getDimensionPixels(R.dimen.location_settings_dialog_height).intOrZero()
  }

  companion object {
    /**
     * The address argument is stored only when it is non-null; otherwise setupList falls back to
     * the view model's display address.
     */
    fun newInstance(selectedAddress: String?): LocationSettingsDialogSheet =
      LocationSettingsDialogSheet().apply {
        arguments = Bundle().apply {
          selectedAddress?.let { putString("address", it) }
        }
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to this fragment, so the view model lives as long as the sheet.
    viewModel = ViewModelProvider(this)[AddressPickerViewModel::class.java]
    // Observers are registered with the fragment as lifecycle owner before the location fetch
    // hands data to the view model.
    observeViewModel()
    locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    fetchLastLocation()
  }

  fun setAddressListener(listener: (String) -> Unit): LocationSettingsDialogSheet = apply {
    addressListener = listener
  }

  private fun observeViewModel() {
    // Null selections are ignored; a non-null one is delivered and closes the sheet.
    viewModel?.getSelectedAddress()?.observe(this) { it?.let(::deliverSelection) }
    viewModel?.getAnotherAddressEvent()?.observe(this) { openLocationChooser() }
  }

  private fun deliverSelection(selection: String) {
    addressListener?.invoke(selection)
    dismiss()
  }

  private fun openLocationChooser() {
    // 106 is the request code for the location chooser result
    startActivityForResult(LocationChooserActivity.build(requireContext(), true),
      106)
  }

  @SuppressLint("MissingPermission")
  private fun fetchLastLocation() {
    // The last location is read only when this call returns true; request code 0 is passed.
    if (PermissionUtils.requestPermissions(requireActivity(),
        0, Manifest.permission.ACCESS_FINE_LOCATION)) {
      locationClient?.lastLocation?.apply {
        // The listener is tied to the activity's lifecycle, and the location is passed as
        // received, which Play services may report as null.
        addOnSuccessListener(requireActivity()) { viewModel?.setLastLocation(it) }
      }
    }
  }

  /**
   * Removes the item only when the dialog result is true; cancel or null keeps it.
   */
  private fun removeLocation(item: LocationSettingsItem, selected: Boolean?) {
    if (selected == true) {
      viewModel?.removeRecentPlace(item)
      listAdapter?.refreshItem(item)
    }
  }

  override fun onContentViewCreated(rootView: View) {
    findBottomSheetBehavior(rootView).apply {
      // Peek height comes from the dimen resource and is applied once the sheet is laid out.
      setPeekHeightWhenLaid(rootView, this, peekHeight)
    }
    (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    setupList()
  }

  override fun onItemSelected(item: LocationSettingsItem) {
    viewModel?.onItemClicked(item)
  }

  override fun onItemDismissed(item: LocationSettingsItem) {
    GenericDialog(requireActivity())
      .setTitleAndBodyRes(R.string.remove_cached_location_title,
        R.string.remove_cached_location_msg)
      .setButtons(R.string.cancel, R.string.remove)
      .setButtonsAllCaps(false)
      .setResultListener { removeLocation(item, it) }
      .show()
  }

  /**
   * The adapter reports taps and dismissals back to this sheet through its settings property.
   */
  private fun setupList() {
    listAdapter = LocationSettingsAdapter().apply {
      settings = this@LocationSettingsDialogSheet
    }
    binding.locationList.adapter = listAdapter

    // The highlighted address comes from the argument first, then the view model's display
    // address, then an empty string.
    val selected = arguments?.getString("address") ?: viewModel?.getDisplayAddress() ?: ""
    listAdapter?.setItems((viewModel?.buildItems(selected) ?: emptyList()).toMutableList())
    binding.exitButton.setOnClickListener { onCancelClick() }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Sets the slide-in animation on the dialog window when the activity is created.
    dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationSlideInRight
  }

  private fun onCancelClick() {
    dismiss()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      106 -> if (resultCode == Activity.RESULT_OK) {
        // Hides the keyboard from the list view, with 300 ms as the delay argument.
        binding.locationList.hideDelayed(300L)
        // Reads the PlacesModel extra under the chooser's key. A missing model or address returns
        // without delivering or dismissing, so the sheet stays open.
        val place = GsonHelper.fromIntent(data,
          "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.place_model",
          PlacesModel::class.java) ?: return
        val address = place.address ?: return
        addressListener?.invoke(address)
        dismiss()
      } else {
        dismiss()
      }
    }
  }
}
