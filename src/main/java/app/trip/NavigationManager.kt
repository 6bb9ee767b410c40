/*
 * Gets the navigation SDK's navigator for the application. Once it is ready, the listener stops
 * guidance, clears destinations and cleans up, which leaves it reset. Stopping location tracking
 * calls initNavigator for this reset.
 */
package app.trip

import android.app.Application
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator

object NavigationManager {

    fun onNavigationStarted(navigator: Navigator) {
    }

    fun onNavigationStopped(navigator: Navigator) {
    }

    class NavigatorReadyListener() : NavigationApi.NavigatorListener {
        override fun onNavigatorReady(nav: Navigator) {
            nav.stopGuidance()
            nav.clearDestinations()
            nav.cleanup()
        }

        override fun onError(@NavigationApi.ErrorCode errorCode: Int) {
        }
    }

    fun initNavigator(app: Application) {
        NavigationApi.getNavigator(app, NavigatorReadyListener())
    }

    /**
     * Gets whether the remaining distance is within 600 meters.
     */
    fun isNearDestination(remainingMeters: Int): Boolean = remainingMeters <= 600
}
