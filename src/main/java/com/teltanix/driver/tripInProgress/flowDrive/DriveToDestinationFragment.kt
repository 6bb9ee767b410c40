/*
 * Shows the destination of the current drive step: the time, name, short address, a map overview
 * and ride notes. It also lets the driver copy the address or start navigation. Device locations
 * arrive as local broadcasts at trackingReceiver, which hands them to the view model; the view
 * model's location LiveData then moves the map marker. The navigate button opens
 * NavigationActivity through navigationLauncher when the view model is ready and a place id
 * exists, and otherwise uses the MapHelper route. An arrived result from NavigationActivity
 * advances the flow. The receiver is registered after a delay in onCreate and removed in
 * onDestroy.
 */
package com.teltanix.driver.tripInProgress.flowDrive

import app.address.AddressRow
import adapters.AddressRowAdapter
import app.analytics2.RideAnalytics
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ride.arrival.ArrivalInfo
import com.teltanix.driver.R
import app.binding.FragmentTripFlowDriveBinding
import com.teltanix.driver.tripInProgress.nav.NavigationActivity
import decoration.BottomSpaceDecoration
import app.extensions2.copyToClipboard
import app.extensions2.getDimensionPixels
import app.extensions2.isBlankText
import app.extensions2.logScreenView
import app.extensions2.showIf
import app.extensions2.toLatLng
import app.extensions2.typefaceSubstring
import app.extensions2.unregisterLocalReceiver
import app.assets.TypefaceProvider
import app.extensions.intOrZero
import app.trip.state.TripStateManager
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.map.MapHelper
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class DriveToDestinationFragment : Hilt_DriveToDestinationFragment<DriveToDestinationViewModel>() {

    private val binding by viewBinding(FragmentTripFlowDriveBinding::bind)

    /**
     * This is the last ArrivalInfo bound. While it is null, the navigate button does nothing and
     * the copy button skips the clipboard.
     */
    private var destinationState: ArrivalInfo? = null
    /**
     * The launcher is created as a field initializer because activity result launchers must be
     * registered before the fragment is created.
     */
    private val navigationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleNavigationResult(result) }

    override fun refreshTripState(tripTypePosition: Int) {
        super.refreshTripState(tripTypePosition)
        logScreenView("TripFlowDriveToDestination")
        // The navigate button is visible only while this step is the flow's current step.
        binding.navigateButton.showIf(flowViewModel.isCurrentStep())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getOverviewState().observe(this) { s -> bindDestination(s) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register the location receiver after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            registerTrackingReceiver()
        }, 500L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_trip_flow_drive, container, false)
    }

    override fun onDestroy() {
        unregisterTrackingReceiver()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The delegate is read once into a local value that the rest of the method uses.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.mapView.setOwnerLifecycle(lifecycle)
        // The map's own location layer stays off, because the device position is drawn by
        // showLocation in observeDestinationData.
        binding.mapView.configureMap(showMyLocation = false)

        binding.navigateButton.setOnClickListener { onNavigateClicked() }
        binding.copyAddressButton.setOnClickListener {
            destinationState?.addressLong?.let { address ->
                address.copyToClipboard(requireContext(), "address", R.string.address_to_clipboard)
            }
            TaggedLogger.logFormatted("DriveToDestinationFragment - location address has been copied => ${destinationState?.addressLong}")
            // The view model is told on every tap, with null when no destination has been bound
            // yet.
            viewModel.sendDestinationAddress(destinationState?.addressLong)
        }

        // Populate ride notes
        populateRideNotes()
        observeDestinationData()
    }

    private fun handleNavigationResult(result: ActivityResult) {
        // Cancelled and other non-OK results are ignored. An OK result advances the flow only when
        // NavigationActivity flags arrival.
        if (result.resultCode != Activity.RESULT_OK) return
        if (NavigationActivity.isArrivedResult(result.data)) {
            flowViewModel.onActionClicked()
        }
    }

    private fun startNavigationIntent(uri: Uri?) {
        // This only records the redirect in RideAnalytics. It receives the uri string, which is
        // null for in-app navigation, the selected pin index and whether the view model was ready.
        RideAnalytics.trackNavigationRedirect(TripStateManager.getCurrentTrip(), null, uri?.toString(), null,
            viewModel.selectedPinIndex, viewModel.isReadyToNavigate(), null, context)
    }

    override fun createViewModel() = ViewModelProvider(this)[DriveToDestinationViewModel::class.java]

    private fun onNavigateClicked() {
        val address = destinationState?.addressLong ?: return
        val placeId = destinationState?.targetPlaceId
        // Example: when placeId is null, or the view model is not ready, the MapHelper route is
        // used with the long address and the launcher is skipped.
        if (!viewModel.isReadyToNavigate() || placeId == null) {
            startNavigationIntent(MapHelper.navigateFromCurrentLocation(address, placeId, context))
            return
        }

        // tripId comes from intOrZero. The view model's driveFinished is passed as pickUpWaypoint
        // and selectedPinIndex as waypointIndex.
        val intent = NavigationActivity.createIntent(requireContext(),
                NavigationActivity.Destination(placeId, address, tripId = TripStateManager.tripId.intOrZero,
                    pickUpWaypoint = viewModel.driveFinished, waypointIndex = viewModel.selectedPinIndex))
        navigationLauncher.launch(intent)
        startNavigationIntent(null)
    }

    private fun bindDestination(info: ArrivalInfo) {
        destinationState = info
        val binding = binding
        binding.time.text = info.time
        binding.locationName.text = info.locationName.orEmpty()
        binding.locationName.showIf(!info.locationName.isBlankText())
        binding.address.text = info.addressShort
        // The map shows the overview stored in ArrivalInfo, with zoomPreCalc turned off.
        binding.mapView.setMapOverview(info.mapOverview, zoomPreCalc = false)
        binding.mustBeMetViews.showIf(info.showMustBeMetViews)
    }

    private fun populateRideNotes() {
        // The notes come only from string resources, never from the trip. Rows are spaced by
        // standard_margin at the bottom.
        val adapter = AddressRowAdapter()
        binding.generalRideNotes.adapter = adapter
        binding.generalRideNotes.addItemDecoration(BottomSpaceDecoration(requireContext().getDimensionPixels(R.dimen.standard_margin)))

        val info1 = getString(R.string.general_ride_notes1)
        val rideNotes2 = getString(R.string.general_ride_notes2)

        // Within the second note, the substring named by the bold key resource gets the bold
        // typeface.
        val info2 = rideNotes2.typefaceSubstring(
            typeface = TypefaceProvider.getCentraNo2Bold(requireContext()),
            key = getString(R.string.general_ride_notes2_bold_key))

        adapter.setItems(mutableListOf(
            AddressRow(info1),
            AddressRow(info2.toString())
        ))
    }

    /**
     * Only the tracking_location_changed action is handled; an intent without the
     * tracking_location extra is dropped.
     */
    private val trackingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tracking_location_changed" -> {
                    val location = intent.getParcelableExtra<Location>("tracking_location") ?: return
                    viewModel.setLocation(location)
                }
            }
        }
    }

    private fun registerTrackingReceiver() {
        // If the fragment is no longer attached when the delayed post runs, nothing is registered.
        val context = context ?: return
        val intentFilter = IntentFilter()
        intentFilter.addAction("tracking_location_changed")
        LocalBroadcastManager.getInstance(context).registerReceiver(trackingReceiver, intentFilter)
    }

    private fun unregisterTrackingReceiver() {
        // This pairs with registerTrackingReceiver and removes the receiver from local broadcasts
        // while a context exists.
        context?.unregisterLocalReceiver(trackingReceiver)
    }

    private fun observeDestinationData() {
        // A true value means the button is locked, so it is disabled. Observers use
        // viewLifecycleOwner, so they end when the view is destroyed.
        flowViewModel.getButtonLockedLive().observe(viewLifecycleOwner) { navigationEnabled ->
            binding.navigateButton.isEnabled = !navigationEnabled
        }

        // Each location moves the map marker and turns it to the location's bearing.
        viewModel.location.observe(viewLifecycleOwner) { location ->
            binding.mapView.showLocation(userLocation = location.toLatLng(), bearing = location.bearing)
        }
    }
}
