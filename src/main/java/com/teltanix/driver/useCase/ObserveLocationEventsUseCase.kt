/*
 * Relays location-tracking broadcasts sent through LocalBroadcastManager to an owner that
 * implements Listener. The receiver is registered when the owner's lifecycle reaches onCreate and
 * unregistered in onDestroy, so callbacks arrive only in between. A "no providers" broadcast and a
 * location-changed broadcast map to separate callbacks. A location-changed broadcast without a
 * usable Location extra is dropped.
 */
package com.teltanix.driver.useCase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.teltanix.driver.util.AppLogger
import app.extensions2.unregisterLocalReceiver

class ObserveLocationEventsUseCase<T>(
    private val context: Context,
    private val owner: T,
) : DefaultLifecycleObserver where T : LifecycleOwner, T : ObserveLocationEventsUseCase.Listener {
    interface Listener {
        fun onNoProvidersAvailable()

        fun onLocationChanged(location: Location)
    }

    private val locationReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                when (intent.action) {
                    "tracking_no_providers_available" -> {
                        owner.onNoProvidersAvailable()
                    }

                    "tracking_location_changed" -> {
                        // From API 33 the typed getParcelableExtra is used; older versions use the
                        // deprecated form with a safe cast, so an extra of another type becomes
                        // null.
                        val location =
                            if (Build.VERSION.SDK_INT >= 33) {
                                intent.getParcelableExtra("tracking_location", Location::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                intent.getParcelableExtra<Parcelable>("tracking_location") as? Location
                            }
                        // Drops the broadcast without calling the owner when no Location was
                        // attached.
                        if (location == null) return
                        owner.onLocationChanged(location)
                    }
                }
            }
        }

    // Registered after the receiver exists, since adding the observer may call onCreate right away
    init {
        owner.lifecycle.addObserver(this)
    }

    private fun registerReceiver() {
        val mLocationFilter =
            IntentFilter().apply {
                addAction("tracking_no_providers_available")
                addAction("tracking_location_changed")
            }
        // LocalBroadcastManager delivers only broadcasts sent within this app process.
        LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, mLocationFilter)
    }

    override fun onCreate(owner: LifecycleOwner) {
        registerReceiver()
    }

    /**
     * Removes itself as an observer before unregistering, using the owner passed in by the
     * lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        unregisterReceiver()
    }

    private fun unregisterReceiver() {
        // A failure to unregister is logged together with the context instead of being thrown.
        context.unregisterLocalReceiver(locationReceiver) { exception ->
            AppLogger.logError(
                "ObserveLocationEventsUseCase - unregister locationReceiver error = " +
                        "${exception.message ?: ""}, context = $context",
            )
        }
    }
}
