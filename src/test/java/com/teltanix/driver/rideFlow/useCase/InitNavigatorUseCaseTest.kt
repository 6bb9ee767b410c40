/*
 * Checks how InitNavigatorUseCase reports to its NavigationListener. Host implements the listener
 * with its own LifecycleRegistry and counts each callback. When no terms acceptance is stored, a
 * request must report unavailable exactly once. When the terms preference is set and fine location
 * is granted, an action queued with withNavigatorAsync before requestNavigator must run once the
 * navigator is ready, and setup must complete exactly once.
 */
package com.teltanix.driver.rideFlow.useCase

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitNavigatorUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Supplies the lifecycle and application the use case asks for. The registry's state is never
     * moved in these tests.
     */
    private class Host(private val app: Application) : InitNavigatorUseCase.NavigationListener {
        private val registry = LifecycleRegistry(this)
        // Incremented on each callback, so the tests can tell a single report from repeats or
        // none.
        var unavailable = 0
        var setUp = 0
        override fun getLifecycle(): Lifecycle = registry
        override fun getApplication(): Application = app
        override fun onNavigatorUnavailable() { unavailable++ }
        override fun onNavigatorSetupComplete() { setUp++ }
    }

    @Test
    fun declinedTermsReportTheNavigatorUnavailable() {
        val host = Host(app)
        // Nothing marks the terms accepted in this test, so the request ends in
        // onNavigatorUnavailable.
        InitNavigatorUseCase(host).requestNavigator()
        // Runs the callbacks the use case posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.unavailable)
        assertEquals(0, host.setUp)
    }

    @Test
    fun actionsQueuedBeforeTheNavigatorRunOnceItIsReady() {
        // commit() writes synchronously, so the flag is stored before the use case reads that
        // preferences file.
        app.getSharedPreferences("com.google.android.libraries.navigation.terms", Context.MODE_PRIVATE)
            .edit().putBoolean("terms_accepted", true).commit()
        // Fine location is granted alongside the terms flag before the request is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val host = Host(app)
        val useCase = InitNavigatorUseCase(host)
        var guidanceRunning: Boolean? = null
        // Queued before requestNavigator, so the action must be held until a navigator exists.
        useCase.withNavigatorAsync { guidanceRunning = navigator.isGuidanceRunning }

        useCase.requestNavigator()
        shadowOf(Looper.getMainLooper()).idle()

        // A non-null value shows the queued action ran and read the navigator.
        assertNotNull(guidanceRunning)
        assertEquals(1, host.setUp)
    }
}
