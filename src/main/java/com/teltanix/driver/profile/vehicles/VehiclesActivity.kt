/*
 * Hosts the vehicle list screen. onCreate inflates the binding, attaches VehicleListAdapter and
 * asks the view model to load. observeViewModel feeds vehicle updates into the adapter, routes
 * item clicks by view type and toggles the progress indicator. newIntent passes an already-fetched
 * list in as JSON.
 */
package com.teltanix.driver.profile.vehicles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.VehiclesBinding
import app.extensions2.setupToolbar
import app.extensions2.showIf
import app.profile.vehicles.VehicleListAdapter
import app.vehicle.VehicleSelection.ViewType
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.AndroidEntryPoint
import us.cylevik.client.response.driverProfile.DriverVehicleResponse

@AndroidEntryPoint
class VehiclesActivity : Hilt_VehiclesActivity<VehiclesViewModel>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { VehiclesBinding.inflate(layoutInflater) }

    private val vehicleAdapter = VehicleListAdapter()

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission replaces the adapter's items with a mutable copy of the list.
        viewModel.vehicles.observe(this) { items ->
            vehicleAdapter.setItems(items.toMutableList())
        }

        vehicleAdapter.clickLive.observe(this) { handleAction(it.item.viewType) }

        viewModel.busy2.observe(this) { busy ->
            binding.progressIndicator.showIf(busy)
        }
    }

    override fun createViewModel(): VehiclesViewModel {
        return ViewModelProvider(this)[VehiclesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.vehiclesToolbar)
        binding.vehicleList.adapter = vehicleAdapter

        viewModel.loadVehicles()
        viewModel.getAnalytics().trackVehiclesViewed()
    }

    /**
     * Both handled types show progress for the view model's default duration, then open a web
     * page. Other view types are ignored.
     */
    private fun handleAction(action: ViewType) {
        when (action) {
            ViewType.CHANGE_VEHICLE -> {
                viewModel.showProgressBriefly()
                viewModel.navigateToChangeVehicle()
            }
            ViewType.ADD_BOOSTER -> {
                viewModel.showProgressBriefly()
                viewModel.navigateToAddBooster()
            }
            else -> Unit
        }
    }

    companion object {

        private const val KEY_VEHICLES = "api_vehicles"

        /**
         * A null list adds no extra, so the view model shows the stored driver's vehicle and
         * refreshes from the server. A non-null list, even an empty one, is shown as given without
         * fetching. The key matches the one the view model reads from saved state.
         */
        fun newIntent(context: Context, vehicles: List<DriverVehicleResponse>?): Intent {
            val intent = Intent(context, VehiclesActivity::class.java)
            vehicles?.let { items ->
                intent.putExtra(KEY_VEHICLES, GsonConfig.gson.toJson(items))
            }
            return intent
        }
    }
}
