/*
 * Gets a Navigator from the Google Navigation SDK, wraps it in a NavigatorWrapper and reports the
 * outcome to a NavigationListener. Work sent through withNavigatorAsync before the navigator is
 * ready waits in a queue and runs once it arrives. Failed requests are retried a few times on the
 * main thread, and all of this is tied to the listener's lifecycle. startNavigationService
 * separately sets up the foreground-service notification.
 */
package com.teltanix.driver.rideFlow.useCase

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.navContainer.PrileDexActivity
import com.teltanix.driver.tripInProgress.nav.NavigatorWrapper
import com.teltanix.driver.util.AppLogger
import app.callbacks3.ApplicationProvider
import us.cylevik.client.util.TaggedLogger

class InitNavigatorUseCase(
    private val listener: NavigationListener
) : DefaultLifecycleObserver {

    /**
     * Stays null until onNavigatorReady; while it is null, withNavigatorAsync queues work instead
     * of running it.
     */
    private var tripNavigator: NavigatorWrapper? = null

    /**
     * Counts retries since the last success and is reset to 0 in onNavigatorReady.
     */
    private var retryCount = 0
    private val maxRetries = 3
    /**
     * Run in the order they were added, then cleared; onDestroy drops any that have not run.
     */
    private val pendingActions = mutableListOf<(NavigatorWrapper) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Registering here makes onDestroy run when the listener's lifecycle ends.
        listener.lifecycle.addObserver(this)
    }

    fun startNavigationService(uiModel: PrileDexActivity.UiSetUpModel) {
        try {
            NavigationApi.clearForegroundServiceManager()

            // Get the intent to open when user clicks the notification
            val intent = PrileDexActivity.createIntent(
                listener.getApplication(),
                uiModel.copy(fromNotification = true)
            )

            // Initialize the foreground service notification
            NavigationApi.initForegroundServiceManagerMessageAndIntent(
                listener.getApplication(), // Context
                105165, // Unique Notification ID
                listener.getApplication().getString(R.string.app_name), // Notification Content Title
                intent // Intent to open when clicked
            )
        } catch (e: Exception) {
            // The failure is only logged and not rethrown, so the caller is not told the
            // notification setup failed.
            TaggedLogger.logException(e)
        }
    }


    fun withNavigatorAsync(block: NavigatorWrapper.() -> Unit) {
        // let returns Unit, which is not null, so the elvis branch runs only when there is no
        // navigator yet.
        tripNavigator?.let(block) ?: pendingActions.add(block)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pendingActions.clear()
        owner.lifecycle.removeObserver(this)
        // A null token removes every posted callback, including a pending retry.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy(owner)
    }

    fun requestNavigator() {
        NavigationApi.getNavigator(listener.getApplication(), object : NavigationApi.NavigatorListener {
            override fun onError(@NavigationApi.ErrorCode i: Int) {
                // Error code 2 goes straight to onNavigatorUnavailable with no retry.
                if (i == 2) {
                    listener.onNavigatorUnavailable()
                } else if (retryCount++ < maxRetries) {
                    mainHandler.postDelayed({ requestNavigator() }, 300)
                } else {
                    listener.onNavigatorError(i)
                    AppLogger.logTripUpdates("Failed to initialize navigator. errorCode = $i")
                }
            }

            override fun onNavigatorReady(nav: Navigator) {
                tripNavigator = NavigatorWrapper(nav)
                // Queued blocks run before the listener is told setup is complete.
                pendingActions.forEach { it(tripNavigator!!) }
                pendingActions.clear()
                listener.onNavigatorSetupComplete()
                retryCount = 0
            }
        })
    }

    interface NavigationListener : LifecycleOwner, ApplicationProvider {
        fun onNavigatorUnavailable()
        /**
         * The empty default lets implementers ignore final errors.
         */
        fun onNavigatorError(@NavigationApi.ErrorCode errorCode: Int) {}
        fun onNavigatorSetupComplete()
    }

}
