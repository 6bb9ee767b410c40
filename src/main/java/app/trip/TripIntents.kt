/*
 * Creates the Intents that open trip details and the trip overview. It chooses between the V2 ride
 * screens and the older ones by a LaunchDarkly boolean flag, and exposes the flag checks used by
 * ActiveTripState. Both flags fall back to false when the client gives no value, so the older
 * screens are the default.
 */
package app.trip

import android.content.Context
import android.content.Intent
import com.teltanix.driver.rideFlow.navContainer.PrileDexActivity
import com.teltanix.driver.tripDetails.IxsaToDetailsActivity
import com.teltanix.driver.tripDetails.old.view.TripDetailsActivity
import com.teltanix.driver.tripInProgress.overview.view.QuaraDexActivity
import com.launchdarkly.sdk.android.LDClient
import us.cylevik.client.data.Trip

object TripIntents {
    @JvmStatic
    fun createTripIntent(context: Context, tripUuid: String): Intent {
        // Passes only the uuid, so trip and activeTripUuid take their null defaults.
        return createTripDetailsIntent(context, tripUuid)
    }

    @JvmStatic
    fun createTripDetailsIntent(
        context: Context,
        tripUuid: String,
        trip: Trip? = null,
        activeTripUuid: String? = null
    ): Intent {
        // With the V2 flag on, the three values are packed into
        // IxsaToDetailsActivity.UiSetUpModel. Otherwise activeTripUuid is passed on as
        // startedTripUuid.
        return if (isInRideUxV2Enabled())
            IxsaToDetailsActivity.createIntent(context, IxsaToDetailsActivity.UiSetUpModel(tripUuid, trip, activeTripUuid))
        else TripDetailsActivity.createIntent(context, tripUuid, startedTripUuid = activeTripUuid, trip = trip)
    }

    fun createOverviewIntent(context: Context, trip: Trip, needsRefresh: Boolean = false, fromNotification: Boolean = false): Intent {
        return if (isInRideUxV2Enabled()) {
            // The V2 model takes trip.id through !!, which throws NullPointerException when the id
            // is null. needsRefresh is only passed on the legacy path.
            PrileDexActivity.createIntent(
                context,
                PrileDexActivity.UiSetUpModel(
                    trip = trip,
                    tripId = trip.id!!,
                    fromNotification = fromNotification
                )
            )
        } else {
            QuaraDexActivity.createIntent(context, trip, needsRefresh = needsRefresh, fromNotification = fromNotification)
        }
    }

    /**
     * Whether the driver navigates in-app.
     */
    fun isInAppNavEnabled() = LDClient.get().boolVariation("mobile.use_in_app_nav", false)
    /**
     * Chooses between the rebuilt ride UX (claimed ride details, nav flow) and the old trip details and trip overview.
     */
    fun isInRideUxV2Enabled() = LDClient.get().boolVariation("mobile.driver.use_in_ride_ux_v2", false)
}
