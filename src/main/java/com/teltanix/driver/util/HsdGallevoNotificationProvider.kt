/*
 * Supplies the notifications that the Gallevo SDK requests for its waiting, in-drive and
 * maybe-in-drive states, each built from the last trip saved in LocalStore. All three containers
 * use notification id 101. The waiting state returns null when no trip is stored, while the other
 * two fall back to a location notification.
 */
package com.teltanix.driver.util

import android.content.Context
import androidx.annotation.Keep
import app.notifications.TripNotificationBuilder
import app.resources.LocalStore
import com.gallevo.sdk.GallevoNotificationContainer
import com.gallevo.sdk.GallevoNotificationProvider

/**
 * Custom implementation of [GallevoNotificationProvider].
 *
 * @see [GallevoNotificationProvider]
 *
 */
@Keep
class HsdGallevoNotificationProvider : GallevoNotificationProvider {

    override fun getWaitingForDriveNotificationContainer(context: Context): GallevoNotificationContainer? {
        val lastTrip = LocalStore.loadLastTrip(context) ?: return null

        // createTripNotification may return null, as the fallbacks below show. Here that result
        // goes into the container unchanged.
        val notification = TripNotificationBuilder(context).createTripNotification(lastTrip)

        return GallevoNotificationContainer(101, notification)
    }

    override fun getInDriveNotificationContainer(context: Context): GallevoNotificationContainer {
        val lastTrip = LocalStore.loadLastTrip(context)
        // Falls back to the location notification when there is no stored trip or no trip
        // notification can be built. That way this method always has a notification to return.
        val notification = if (lastTrip != null) {
            TripNotificationBuilder(context).createTripNotification(lastTrip)
                ?: TripNotificationBuilder(context).createLocationNotification()
        } else {
            // show a default location notification if cannot form an appropriate trip notification.
            TripNotificationBuilder(context).createLocationNotification()
        }

        return GallevoNotificationContainer(101, notification)
    }

    /**
     * Uses the same selection as the in-drive case: the trip notification first, otherwise the
     * location notification.
     */
    override fun getMaybeInDriveNotificationContainer(context: Context): GallevoNotificationContainer {
        val lastTrip = LocalStore.loadLastTrip(context)
        val notification = if (lastTrip != null) {
            TripNotificationBuilder(context).createTripNotification(lastTrip)
                ?: TripNotificationBuilder(context).createLocationNotification()
        } else {
            // show a default location notification if cannot form an appropriate trip notification.
            TripNotificationBuilder(context).createLocationNotification()
        }

        return GallevoNotificationContainer(101, notification)
    }
}
