/*
 * Listens on the app's local broadcast channel for trip-changed intents, parses the trip JSON with
 * Gson, and passes each new trip and its sender id to the owning lifecycle component. The
 * constructor attaches the use case to the owner's lifecycle. The receiver is then registered on
 * create, and both the receiver and the observer are removed on destroy. A payload identical to
 * the previous raw JSON string is dropped, and that string is the class's only mutable state.
 */
package com.teltanix.driver.useCase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions2.getIntExtraOrNull
import app.extensions2.unregisterLocalReceiver
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GsonConfig
import us.cylevik.client.data.Trip

/**
 * Use case that listens for MarketPlaceEventSubscriber trip-changed broadcasts and delivers them
 * through the provided [TripChangeListener]. The broadcast receiver is automatically registered/unregistered
 * based on the owner's lifecycle.
 *
 * @param context Context used for registering the broadcast receiver.
 * @param owner Lifecycle owner that implements [TripChangeListener].
 */
class ObserveTripEventsUseCase<T>(
    private val context: Context,
    private val owner: T
) : DefaultLifecycleObserver where T : LifecycleOwner, T : ObserveTripEventsUseCase.TripChangeListener {

    /**
     * Listener definition notified when a trip change is broadcast.
     */
    interface TripChangeListener {
        fun onExternalTripChanged(trip: Trip, senderId: Int?)
    }

    /**
     * Compared as a raw string, so the same trip re-sent with any changed field or field order
     * counts as new.
     */
    private var lastChangedTripJson: String? = null

    private val tripInProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intent.action) {
                val tripJson = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object")
                    ?: return
                // The check runs before parsing, so a repeated payload costs no Gson work.
                if (tripJson == lastChangedTripJson) {
                    return
                }
                // Stored before parsing, so a payload that parses to null is still remembered, and
                // an identical copy that follows is skipped.
                lastChangedTripJson = tripJson
                val trip: Trip = GsonConfig.gson.fromJson(tripJson, object : TypeToken<Trip>() {}.type)
                    ?: return

                val senderDriverId = intent.getIntExtraOrNull("sender_id")
                owner.onExternalTripChanged(trip, senderDriverId)
                AppLogger.logInAppNav("External trip change. Trip slug = ${trip.slug}, state = ${trip.state}")
            }
        }
    }

    init {
        // Adding the observer while the owner is already created makes Lifecycle replay onCreate
        // at once, so the receiver is still registered.
        owner.lifecycle.addObserver(this)
    }

    private fun registerTripReceiver() {
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        broadcastManager.registerReceiver(tripInProgressReceiver, IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip"))
    }

    override fun onCreate(owner: LifecycleOwner) {
        registerTripReceiver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        unregisterTripReceiver()
    }

    private fun unregisterTripReceiver() {
        // A failure to unregister is logged through the callback instead of propagating out of
        // onDestroy.
        context.unregisterLocalReceiver(tripInProgressReceiver) { e ->
            AppLogger.logTripUpdates("ObserveTripEventsUseCase - unregister tripInProgressReceiver error = ${e.message ?: ""}")
        }
    }
}
