/*
 * Builds the ongoing notifications shown while a trip is in progress. Each factory method creates
 * a fresh TripNotificationBuilder on the same context, sets the shared title, text and
 * LOCATION_SERVICES channel, marks it ongoing and not auto-cancelled, then builds it. The trip
 * variant opens the trip overview on tap and adds call-support and open-app actions, each wrapped
 * in its own PendingIntent.
 */
package app.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.trip.TripIntents
import app.notifications2.BaseNotificationConfigBuilder
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.LaunchActivity
import us.cylevik.client.data.Trip

class TripNotificationBuilder(context: Context) : BaseNotificationConfigBuilder<TripNotificationBuilder>(context) {

    public override fun createDefaultIntent(): Intent {
        return Intent(context, LaunchActivity::class.java)
    }

    /**
     * Not tied to a trip: the tap intent comes from createDefaultIntent, so it starts
     * LaunchActivity.
     */
    fun createLocationNotification(): Notification {
        return TripNotificationBuilder(context)
                .setTitleResource(R.string.trip_in_progress_location_notification_title)
                .setMessageResource(R.string.trip_in_progress_location_notification_text)
                .setChannelId("LOCATION_SERVICES")
                .setIntent(createDefaultIntent())
                .setAutoCancel(false)
                .setOngoing(true)
                .build()!!
    }

    fun createTripNotification(trip: Trip): Notification {
        val locationIntent = TripIntents.createOverviewIntent(context, trip, fromNotification = true)

        val builder = TripNotificationBuilder(context)
                .setTitleResource(R.string.trip_in_progress_location_notification_title)
                .setMessageResource(R.string.trip_in_progress_location_notification_text)
                .setChannelId("LOCATION_SERVICES")
                .setIntent(locationIntent)
                .setAutoCancel(false)
                .setOngoing(true)

        val callIntent = TripIntents.createOverviewIntent(context, trip, fromNotification = true)
        // Android matches PendingIntents by action, data, component and request code, but not by
        // extras. This action is what separates the call intent from other overview intents that
        // also use request code 0, and FLAG_UPDATE_CURRENT puts this trip's extras into a matching
        // one.
        callIntent.action = "us.cylevik.common.NotificationConstants.call_support"
        val callPendingIntent = PendingIntent.getActivity(context, 0, callIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.addAction(
            NotificationCompat.Action(R.drawable.ic_notif_action_phone, context.getString(R.string.notification_call_support), callPendingIntent)
        )

        // This intent also uses request code 0, with FLAG_UPDATE_CURRENT, so a later call
        // refreshes the extras of a matching PendingIntent.
        val openIntent = TripIntents.createOverviewIntent(context, trip, true, true)
        val openPendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.addAction(
            NotificationCompat.Action(R.drawable.ic_notification, context.getString(R.string.notification_open_app), openPendingIntent)
        )

        return builder.build()!!
    }
}
