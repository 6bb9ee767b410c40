/*
 * Shows a screen for a searched zipcode that lies outside any served metro, with a header, a map,
 * a list of nearby metros and a footer row that leads to serviceable areas. onCreate reads the ui
 * model from the intent, sets up the static views and passes the model to the view model. The view
 * model then publishes MapState values, which handleUiState turns into a shimmer, the content or
 * an error dialog. Tapping a metro row or the footer opens a child screen through a single result
 * launcher, and an OK result that carries data is passed on to this activity's caller. Marker taps
 * are decoded from each marker's tag and sent to the view model as a pin selection.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.binding.OutOfMetroBinding
import com.google.android.gms.maps.model.Marker
import com.teltanix.driver.R
import com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasActivity
import com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsActivity
import com.teltanix.driver.signUp.zipcodeOutOfMetro.model.OutOfMetroUiModel
import com.teltanix.driver.signUp.zipcodeOutOfMetro.model.PinItem
import com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceActivity
import com.teltanix.driver.signUp.zipcodeOutOfService.model.OutOfServiceUiModel
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.DialogListener
import app.ui.dialog.GenericDialog
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import extensions.toJsonString
import app.extensions2.withFooter
import app.callbacks3.MarkerListener
import signup.metro.MetroItemAdapter
import signup.metro.ServiceAreaAdapter
import driver.listeners.DismissListener
import mapstate.MapState
import mapstate.MetroItem
import kotlin.LazyThreadSafetyMode.NONE

@AndroidEntryPoint
class OutOfMetroActivity : Hilt_OutOfMetroActivity<OutOfMetroViewModel>(), MarkerListener, DismissListener {

    companion object {

        /**
         * The model is stored as JSON under "ui_model", and onCreate reads it back with the same
         * key, so the two must change together.
         */
        fun createIntent(context: Context, uiModel: OutOfMetroUiModel): Intent =
            Intent(context, OutOfMetroActivity::class.java).apply {
                putExtra("ui_model", uiModel.toJsonString())
            }

    }

    /**
     * NONE skips synchronization because the binding is only touched on the main thread; the first
     * access is setContentView in onCreate.
     */
    private val binding by lazy(NONE) {
        OutOfMetroBinding.inflate(layoutInflater)
    }

    private val adapter = MetroItemAdapter()

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The out-of-service and serviceable-areas screens both use
     * this launcher, so handleResult treats their results the same way.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleResult(it) }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getUiState().observe(this, ::handleUiState)
        viewModel.getLoading().observe(this) {
            binding.loadingIndicator.showIf(it)
        }
        // Metro row taps arrive here; the footer row reports through onDismiss2 instead.
        adapter.clickEvents.observe(this) {
            openOutOfService(it.item)
        }
    }

    /** The "see serviceable areas" row was tapped (DismissListener, called by ServiceAreaItemView). */
    override fun onDismiss2() {
        val intent = ServiceableAreasActivity.createIntent(applicationContext)
        resultLauncher.launch(intent)
    }

    private fun render(uiModel: OutOfMetroUiModel) {

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.notifyMeButton.setOnClickListener {
            openSignUpForAlerts()
        }

        binding.header.text = getString(
            R.string.out_of_metro_header,
            uiModel.city,
            uiModel.state,
            uiModel.zipcode,
        )

        // The footer adapter gets one placeholder MetroItem, so it shows a single row, and the
        // activity is passed as its listener, so tapping that row reaches onDismiss2.
        val serviceAreaAdapter = ServiceAreaAdapter().apply {
            setItems(mutableListOf(MetroItem()))
            setServiceArea(this@OutOfMetroActivity)
        }
        // withFooter places the serviceable-areas row after the last metro row.
        binding.zipcodeList.adapter = adapter.withFooter(serviceAreaAdapter)

    }

    private fun handleUiState(state: MapState) {
        when (state) {
            is MapState.ModelLoaded -> {
                showErrorDialog(state)
            }
            is MapState.Empty -> {
                showShimmer()
            }
            is MapState.OverviewLoaded -> {
                showContent(state)
            }
            // This screen's view model publishes only the three states above.
            else -> {}
        }
    }

    private fun showErrorDialog(state: MapState.ModelLoaded) {
        // Dismissing the dialog finishes the activity, because a failed load leaves no content to
        // show.
        GenericDialog(this)
            .withModel(state.model)
            .withListener(object : DialogListener {
                override fun onDismiss() {
                    finish()
                }
            })
            .show()
    }

    private fun showShimmer() {
        binding.shimmerBackground.show()
        binding.shimmerLayout.show()
    }

    private fun showContent(state: MapState.OverviewLoaded) {
        binding.shimmerBackground.hide()
        binding.shimmerLayout.hide()
        binding.mapView.setMapOverview(state.overview, false, state.updateMapCamera, this)
        // This callback runs once the new list is applied. The smooth scroll is followed 300 ms
        // later by an instant scroll, so the list ends at the top even after a pin selection
        // reorders it.
        adapter.submitList(state.metros) {
            binding.zipcodeList.smoothScrollToPosition(0)
            binding.zipcodeList.postDelayed({
                binding.zipcodeList.scrollToPosition(0)
            }, 300)
        }
    }

    private fun openSignUpForAlerts() {
        // The zipcode is null if the view model holds no model, and it is passed on unchanged.
        val zipcode = viewModel.getUiModel()?.zipcode
        val intent = SignUpForAlertsActivity.createIntent(applicationContext, zipcode)
        startActivity(intent)
    }

    private fun handleResult(result: ActivityResult) {
        // A result without a data intent is ignored even when it is OK; a non-OK result keeps this
        // screen open.
        val data = result.data ?: return
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private fun openOutOfService(item: MetroItem) {
        // Repeated taps are dropped while the view model is busy; flashLoading(2000L) below keeps
        // it busy for 2 s after a launch.
        if (viewModel.isBusy()) return
        val uiModel = viewModel.getUiModel()
        // Combines the tapped metro's coordinates with the original search point and zipcode.
        val outOfService = OutOfServiceUiModel(
            item.lat,
            item.lng,
            uiModel?.searchLat,
            uiModel?.searchLng,
            uiModel?.zipcode
        )
        val intent = OutOfServiceActivity.createIntent(applicationContext, outOfService)
        resultLauncher.launch(intent)
        viewModel.flashLoading(2000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The !! throws if the extra cannot be read back as an OutOfMetroUiModel.
        val model = GsonConfig.getIntentExtra(intent, "ui_model", OutOfMetroUiModel::class.java)!!
        // The views and adapters are set up before setUiModel starts the fetch and posts the first
        // state.
        render(model)
        viewModel.setUiModel(model)
    }

    override fun onMarkerClick(marker: Marker?) {
        // Markers whose tag is not a String are ignored; the tag holds a PinItem as JSON.
        val json = marker?.tag as? String ?: return
        val pinItem = GsonConfig.gson.fromJson(json, PinItem::class.java)
        viewModel.selectPin(pinItem)
    }

    override fun createViewModel(): OutOfMetroViewModel =
        ViewModelProvider(this).get(OutOfMetroViewModel::class.java)

}
