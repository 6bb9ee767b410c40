/*
 * Displays a map of serviceable metro areas and lets the user pick a pin to continue sign-up.
 * onCreate sets the content, wires the buttons, asks the view model to load and tracks an
 * analytics event. uiState drives what is shown: a shimmer placeholder, the map overview, or an
 * error dialog that closes the screen. Tapping a marker turns its JSON tag into a PinItem, stores
 * it in the view model and reveals the select button. That button opens OutOfServiceActivity with
 * the pin's coordinates, and an OK result that carries data is passed back to this screen's
 * caller.
 */
package com.teltanix.driver.signUp.serviceableAreas

import extensions.getAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.MarkerListener
import com.google.android.gms.maps.model.Marker
import com.teltanix.driver.signUp.serviceableAreas.model.PinItem
import com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceActivity
import com.teltanix.driver.signUp.zipcodeOutOfService.model.OutOfServiceUiModel
import com.teltanix.driver.util.GsonConfig
import app.binding.ActivityServiceableAreasBinding
import app.ui.dialog.DialogListener
import app.ui.dialog.GenericDialog
import app.analytics.events3.SeeWhereWeOperateEvent
import mapstate.MapState
import app.extensions2.hide
import app.extensions2.invisible
import app.extensions2.show
import app.extensions2.showIf

class ServiceableAreasActivity: Hilt_ServiceableAreasActivity<ServiceableAreasViewModel>(), MarkerListener {

    companion object {
        fun createIntent(context: Context) : Intent {
            return Intent(context, ServiceableAreasActivity::class.java)
        }
    }

    /**
     * Created on first access with no synchronization, so it must only be touched on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityServiceableAreasBinding.inflate(layoutInflater)
    }

    /**
     * Registered in a field initializer so the registration happens before the activity reaches
     * STARTED, as AndroidX requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
           handleResult(result)
        }

    override fun createViewModel(): ServiceableAreasViewModel {
        return ViewModelProvider(this).get(ServiceableAreasViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.uiState.observe(this) {
            updateState(it)
        }
        viewModel.loadingState.observe(this) {
            binding.loadingIndicator.showIf(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupClickListeners()
        // The view model is kept across recreation, so a repeat call while a load is still pending
        // (state Empty) returns without a second request.
        viewModel.loadMetroAreas()
        getAnalytics(this)
            .track(SeeWhereWeOperateEvent())
    }

    /**
     * Markers that are null or whose tag is not a String are ignored.
     */
    override fun onMarkerClick(marker: Marker?) {
        (marker?.tag as? String)?.run {
            val pin = GsonConfig.gson.fromJson(this, PinItem::class.java)
            viewModel.selectPin(pin)
            binding.selectZipcodeButton.show()
        }
    }

    private fun updateState(state: MapState) {
        // Model holds the error dialog built by the view model's exception handler. Empty means a
        // request is in flight. Any other MapState is ignored.
        when(state) {
            is MapState.Model -> showErrorDialog(state)
            MapState.Empty -> showMapState()
            is MapState.Overview -> showMapOverview(state)
            else -> {}
        }
    }

    private fun showErrorDialog(state: MapState.Model) {
        GenericDialog(this@ServiceableAreasActivity)
            .withModel(state.model)
            .withListener(object : DialogListener {
                override fun onDismiss() {
                    finish()
                }
            }).show()
    }

    private fun showMapState() {
        // The map is kept invisible while the shimmer stands in as its placeholder.
        binding.mapView.invisible()
        binding.shimmerLayout.show()
    }

    private fun showMapOverview(state: MapState.Overview) {
        binding.shimmerLayout.hide()
        binding.mapView.show()
        // Passing this as the marker callback routes marker taps to onMarkerClick.
        binding.mapView.setMapOverview(state.overview, false, markerCallback = this)
    }

    private fun launchOutOfService() {
        // If no pin has been tapped yet, the button does nothing.
        val pin = viewModel.selectedPin ?: return
        val intent = OutOfServiceActivity.createIntent(applicationContext, OutOfServiceUiModel(pin.lat, pin.lng))
        resultLauncher.launch(intent)
        // Shows the loading indicator for 2000 ms; while it is shown, isBusy is true and
        // loadMetroAreas returns early.
        viewModel.showLoadingFor(2_000)
    }

    private fun handleResult(result: ActivityResult) {
        // A result without a data intent is ignored even when OK, and any non-OK result leaves
        // this screen open.
        result.data?.run {
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK, this)
                finish()
            }

        } ?: return
    }

    private fun setupClickListeners() {
        binding.dismissButton.setOnClickListener {
            onBackPressed()
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.selectZipcodeButton.setOnClickListener {
            launchOutOfService()
        }
    }
}
