/*
 * Screen that shows nearby zipcodes on a map and in a list, and returns the one the user picks to
 * the caller. onCreate inflates the binding, wires the back button and adapter, and then hands the
 * UI model, decoded from a JSON intent extra, to the view model. The view model drives the screen
 * through a MapState LiveData: Empty shows the shimmer, ModelLoaded shows an error dialog that
 * closes the screen on dismiss, and OverviewState fills the map and list. Marker taps decode a
 * PinItem from the marker tag and pass it back to the view model. List taps finish with RESULT_OK
 * and the zipcode under KEY_RESULT_ZIPCODE.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.zipcode.adapter.ZipcodeAdapter
import app.binding.OutOfServiceBinding
import app.callbacks3.MarkerListener
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.toJsonString
import app.map.MapState
import app.map.ZipcodeItemUiModel
import app.ui.dialog.DialogListener
import app.ui.dialog.GenericDialog
import com.google.android.gms.maps.model.Marker
import com.teltanix.driver.signUp.zipcodeOutOfService.model.OutOfServiceUiModel
import com.teltanix.driver.signUp.zipcodeOutOfService.model.PinItem
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode.NONE

@AndroidEntryPoint
class OutOfServiceActivity : Hilt_OutOfServiceActivity<OutOfServiceViewModel>(), MarkerListener {

    /**
     * NONE skips locking; the first read, in onCreate, inflates the layout before setContentView
     * uses its root.
     */
    private val binding: OutOfServiceBinding by lazy(NONE) { OutOfServiceBinding.inflate(layoutInflater) }
    private val adapter = ZipcodeAdapter()

    private fun onBackClicked(ignoredView: View) {
        onBackPressed()
    }

    private fun setupViews() = binding.run {
        binding.backButton.setOnClickListener(::onBackClicked)

        zipcodeList.adapter = adapter
    }

    private fun renderState(value: MapState) {
        when (value) {
            // Empty is the loading state the view model sets before it fetches.
            MapState.Empty -> showLoading()
            is MapState.ModelLoaded -> showErrorDialog(value)
            is MapState.OverviewState -> showContent(value)
        }
    }

    private fun showErrorDialog(value: MapState.ModelLoaded) {
        GenericDialog(this)
            .withModel(value.model)
            .withListener(object : DialogListener {
                override fun onDismiss() {
                    finish()
                }
            }).show()
    }

    private fun showLoading() = binding.run {
        binding.shimmerBackground.show()
        binding.shimmerLayout.show()
    }

    private fun showContent(content: MapState.OverviewState) = binding.run {
        binding.shimmerBackground.hide()
        binding.shimmerLayout.hide()
        // Passing this activity as the listener is what routes marker taps to onMarkerClick.
        binding.mapView.setMapOverview(content.overview, false, content.updateMapCamera, this@OutOfServiceActivity)
        // The scroll runs only after the list diff is committed, so a zipcode moved to index 0 by
        // a pin tap ends up visible.
        adapter.submitList(content.zipcodes) { smoothScrollToTop(this) }
    }

    override fun observeViewModel() = super.observeViewModel().also {
        viewModel.getUiState().observe(this) { state -> renderState(state) }
        adapter.clickEvents.observe(this) { finishWithZipcode(it.item) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()

        // The extra is read with the same key and class that createIntent used to write it.
        viewModel.loadUiModel(GsonConfig.getIntentExtra(intent, KEY_UI_MODEL, OutOfServiceUiModel::class.java))
    }

    override fun onMarkerClick(marker: Marker?) {
        // Markers without a String tag are ignored; the tag holds a PinItem as JSON.
        val data = marker?.tag as? String ?: return
        val pinItem = GsonConfig.gson.fromJson(data, PinItem::class.java)
        viewModel.selectPin(pinItem)
    }

    private fun finishWithZipcode(item: ZipcodeItemUiModel) {
        // List taps are ignored while loading, because the view model counts the Empty state as
        // busy.
        if (viewModel.isBusy()) return
        val i = Intent()
        i.putExtra(KEY_RESULT_ZIPCODE, item.zipcode)
        setResult(Activity.RESULT_OK, i)
        finish()
    }

    override fun createViewModel(): OutOfServiceViewModel =
        ViewModelProvider(this).get(OutOfServiceViewModel::class.java)

    companion object {
        private const val KEY_UI_MODEL = "ui_model"
        const val KEY_RESULT_ZIPCODE = "zipcode_result"
        // The UI model travels as a JSON string extra rather than as a Parcelable.
        fun createIntent(context: Context, uiModel: OutOfServiceUiModel): Intent {
            return Intent(context, OutOfServiceActivity::class.java).also {
                it.putExtra(KEY_UI_MODEL, uiModel.toJsonString())
            }
        }
    }

    // Smooth scroll first, then jump to the top after a short delay
    private fun smoothScrollToTop(binding: OutOfServiceBinding) = with(binding) {
        zipcodeList.smoothScrollToPosition(0)
        // After 300 ms it snaps to position 0 in case the smooth scroll stopped short.
        zipcodeList.postDelayed({ scrollToTopInstant(binding) }, 300)
    }

    private fun scrollToTopInstant(binding: OutOfServiceBinding) = with(binding) {
        zipcodeList.scrollToPosition(0)
    }
}
