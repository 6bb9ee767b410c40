/*
 * Shows the drive-to-destination step of a trip. Each destination state observed from the view
 * model is bound into the text views, tag views and map, and a copy is kept for the navigate
 * button and the address long-press copy. A local broadcast receiver moves the map camera to each
 * tracked location using its bearing. The receiver is registered 500 ms after onCreate and
 * unregistered in onDestroy. The map gets the fragment lifecycle before setup() runs.
 */
package com.teltanix.driver.tripInProgress.flowDrive.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import broadcast.LocalBroadcasts

import clipboard.copyText

import com.teltanix.driver.R
import app.binding.FragmentTripFlowDriveBinding
import com.teltanix.driver.tripInProgress.base.BaseTripFlowFragment

import model.DestinationState

import navigation.NavigationLauncher

import session.TripSessionStore

import com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationViewModel

import utils.StringUtils
import app.extensions2.showIf as setVisible
import app.extensions2.showToast
import app.extensions2.toLatLng
import app.extensions2.logScreenView as trackScreen
import utils.unregister

import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import us.cylevik.common.map.HsdMapView
import us.cylevik.common.map.MapNavigation

internal class DriveToDestinationFragment: BaseTripFlowFragment<DriveToDestinationViewModel>() {

    private val binding by viewBinding(FragmentTripFlowDriveBinding::bind)

    // Local copy of show data so that it can be reused for actions.
    private var destination: DestinationState? = null

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.map.ownerLifecycle = lifecycle
        binding.map.setup()
        binding.navigateButton.setOnClickListener {
            navigateToDestination()
        }
        binding.address.setOnLongClickListener {
            copyAddressToClipboard()
        }
    }

    /**
     * Returning true consumes the long click. The toast appears even when no destination is bound
     * yet.
     */
    private fun copyAddressToClipboard(): Boolean {
        copyText(destination?.copyableAddress(), "address", context)
        context?.showToast(R.string.address_to_clipboard)
        return true
    }

    /**
     * @param navigationUri uri used to launch navigation. Can be null.
     */
    private fun launchNavigation(navigationUri: Uri?) {
        // A null uri launches nothing. Otherwise the current trip and driver ids go along with the
        // uri string, and the other two arguments stay null.
        navigationUri?.let {
            NavigationLauncher.launch(TripSessionStore.currentTripId(), null, navigationUri.toString(), null, TripSessionStore.currentDriverId(), context)
        }
    }

    private fun navigateToDestination() {
        // The copyable address is used as the navigation target and the secondary address as its
        // label.
        val location = destination?.copyableAddress()
        val label = destination?.secondaryAddress()
        val uri = MapNavigation.mapsAppNavigationUri(location, label, context)

        launchNavigation(uri)
    }

    private fun bindDestination(destination: DestinationState) {
        this.destination = destination
        binding.time.text = destination.time()
        // A null name becomes an empty string, and the next line hides the view in that case.
        binding.locationName.text = destination.locationName() ?: ""
        binding.locationName.setVisible(!StringUtils.isNullOrEmpty(destination.locationName()))
        binding.address.text = destination.addressText()
        // Tags are set only when the list is non-null. An empty list leaves the previous tags in
        // place but hidden.
        destination.tags()?.let { binding.tagView.setTags(it) }
        binding.tagView.setVisible(!destination.tags().isNullOrEmpty())
        binding.map.setMapOverview(destination.mapOverview(), false)
        binding.locationTags.setVisible(!destination.locationTags().isNullOrEmpty())
        destination.locationTags()?.let { binding.locationTags.setTags(it) }
        binding.instructions.text = destination.instructions()
    }

    /**
     * The receiver lives from onCreate to onDestroy, longer than the fragment's view. So it drops
     * updates while no view exists, because binding needs one.
     */
    private val trackingStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tracking_location_changed" -> {
                    (intent.getParcelableExtra<Location>("tracking_location"))?.let { location ->
                        if (this@DriveToDestinationFragment.view == null) return@let
                        // For example, a location whose bearing is 90 moves the camera to its
                        // coordinates and turns it to face east.
                        binding.map.moveCamera(location.toLatLng(), location.bearing)
                    }
                }
            }
        }
    }

    private fun registerReceiver() {
        // Without a context nothing is registered, and no camera updates arrive.
        context?.let { context -> IntentFilter().apply {
            this.addAction("tracking_location_changed")
            LocalBroadcasts.getInstance(context).registerReceiver(trackingStateReceiver, this)
        }
        }
    }

    private fun unregisterReceiver() {
        context?.unregister(trackingStateReceiver)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Every emitted state rebinds all views and replaces the stored destination.
        requireViewModel().destinationState().observe(this) { destination ->
            bindDestination(destination)
        }
    }

    override fun onTripStepShown(step: Int) {
        super.onTripStepShown(step)

        this.trackScreen("TripFlowDriveToDestination")
    }

    override fun createViewModel(): DriveToDestinationViewModel =
        ViewModelProvider(this).get(DriveToDestinationViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_trip_flow_drive, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Handler built with no arguments posts to the current thread's looper. Locations
        // broadcast in the first half second are not received.
        Handler().postDelayed({registerReceiver()}, 500)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy() while the context is still reachable.
        unregisterReceiver()
        super.onDestroy()
    }
}
