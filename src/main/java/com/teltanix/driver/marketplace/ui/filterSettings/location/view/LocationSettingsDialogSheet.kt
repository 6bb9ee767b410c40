/*
 * Bottom sheet that lists saved locations and reports one chosen address to a caller-supplied
 * listener before closing. onCreate creates the view model, subscribes to its addressSelected and
 * openLocationChooser events, and asks the fused location client for the last known location. Once
 * the sheet view is inflated, it is sized and the list is filled from the view model. An address
 * can arrive from the view model or from the chooser activity's result, and both paths invoke the
 * listener and dismiss. setListener should be called before the sheet is shown; otherwise a
 * selection only closes the sheet.
 */
package com.teltanix.driver.marketplace.ui.filterSettings.location.view

import adapters.SavedLocationsAdapter
import alerts.ConfirmDialog
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import callbacks.ResultCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.teltanix.driver.R
import app.binding.LocationListBinding as SheetLocationSettingsBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.getDimensionPixels as dimen
import extensions.fadeOut
import helpers.PermissionChecker
import json.GsonHolder
import listeners.LocationItemListener
import locations.SavedLocation
import locationsettings.LocationSettingsViewModel
import extensions.orZero
import us.cylevik.common.fragment.BaseBottomSheetFragment
import us.cylevik.common.locationChooser.view.LocationChooserActivity
import us.cylevik.common.model.PlacesModel

class LocationSettingsDialogSheet constructor(private val initialAddress: String? = null)
    : BaseBottomSheetFragment(), LocationItemListener {

    /**
     * The base sheet inflates this layout, and onSheetViewInflated then receives the root.
     */
    override val layoutResId: Int = R.layout.sheet_location_settings

    override fun onSheetViewInflated(rootView: View) {
        // The width comes from the base class. The height comes from the lazily read dimension
        // resource.
        val sheetWidth = getSheetWidth(rootView)
        val sheetHeight = dialogHeight
        setSheetSize(rootView, sheetWidth, sheetHeight)
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        // The list setup reads viewModel, which onCreate has already assigned before the view is
        // inflated.
        setupList()
    }

    /**
     * The binding is bound to the fragment's view, so it is only usable while that view exists.
     */
    val binding by viewBinding(SheetLocationSettingsBinding::bind)
    private var listener: ((address: String) -> Unit)? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * The value is read once on first access and then stays fixed for the life of the sheet.
     */
    private val dialogHeight: Int by lazy { context?.dimen(R.dimen.location_settings_dialog_height).orZero() }
    private var adapter: SavedLocationsAdapter? = null
    private var viewModel: LocationSettingsViewModel? = null


    /**
     * The method returns the sheet so that creation and setListener can be chained.
     */
    fun setListener(listener: (address: String) -> Unit): LocationSettingsDialogSheet {
        this.listener = listener
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The slide-in animation is set on the dialog window only if both the dialog and its
        // window exist.
        dialog?.window?.let {
            it.attributes?.windowAnimations = R.style.DialogAnimationSlideInRight
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // location chooser request
            106 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The list fades out over 300 ms while the result is handled.
                    binding.locationList.fadeOut(300L)
                    val placesModel: PlacesModel? = GsonHolder
                        .parseExtra(data, "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.place_model", PlacesModel::class.java)
                    // The listener is invoked and the sheet dismissed only when a place model with
                    // an address was parsed. Otherwise the sheet stays open with the list faded
                    // out.
                    placesModel?.address?.let {
                     listener?.invoke(it)
                     dismiss()
                    }
                } else {
                    // User canceled the chooser activity
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created and observed before requestLastLocation, so a location result
        // always has a view model to go to.
        viewModel = ViewModelProvider(this).get(LocationSettingsViewModel::class.java)
        observeViewModel()

        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        requestLastLocation()
    }

    private fun notifySelection(address: String) {
        listener?.invoke(address)
        dismiss()
    }

    /**
     * Both observers use the fragment itself as the lifecycle owner, not its view.
     */
    private fun observeViewModel() {
        viewModel?.addressSelected?.observe(this, Observer {
            notifySelection(it)
        })

        viewModel?.openLocationChooser?.observe(this, Observer {
            launchLocationChooser()
        })
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun launchLocationChooser() {
        val intent = Intent(lifecycleActivity, LocationChooserActivity::class.java).apply {
            // The extra asks the chooser to open with a slide animation.
            putExtra("us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.slide_animation", true)
        }
        // The request code must match the 106 branch in onActivityResult.
        startActivityForResult(intent, 106)
    }

    /**
     * Lint cannot see the PermissionChecker test, so the warning is suppressed. Without
     * fine-location permission, no location request is made.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        if (PermissionChecker.hasPermission(requireActivity(), 0, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationClient?.let { client ->
                client.lastLocation?.apply {
                    // The listener is tied to the activity. The location may be null and is passed
                    // through as is.
                    addOnSuccessListener(requireActivity()) { location: Location? ->
                        viewModel?.setCurrentLocation(location)
                    }
                }
            }
        }
    }

    private fun setupList() {
        adapter = SavedLocationsAdapter().apply {
            setItemListener(this@LocationSettingsDialogSheet)
        }
        binding.locationList.adapter = adapter

        // initialAddress wins, then the view model's last address, then an empty string. For
        // example, with no initialAddress and a last address of "Home", the list is built for
        // "Home". Without a view model, the list is empty.
        val pers = initialAddress ?: viewModel?.lastAddress ?: ""
        // A mutable copy is passed because removals later change the adapter's items.
        adapter?.setItems(viewModel?.buildLocationList(pers).orEmpty().toMutableList())
        binding.cancelButton.setOnClickListener {
            dismissSheet()
        }
    }

    override fun onLocationRemoveRequested(item: SavedLocation) {

        // The confirmation cannot be cancelled by tapping outside it. Only a true result removes
        // the item, from both the view model and the adapter, while false or null leaves the list
        // unchanged.
        ConfirmDialog(requireActivity())
            .setContent(R.string.remove_cached_location_title, R.string.remove_cached_location_msg)
            .setButtons(R.string.cancel, R.string.remove)
            .cancelable(false)
            .withCallback(object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean?) {
                    if (result == true) {
                        viewModel?.removeLocation(item)
                        adapter?.removeItem(item)
                    }
                }
            }).show()
    }

    override fun onLocationClicked(item: SavedLocation) {
        // The sheet reacts to this only through the addressSelected and openLocationChooser events
        // it observes.
        viewModel?.onLocationClicked(item)
    }
}
