/*
 * Host is a ContextWrapper that is also a PageListenerRegistry and records the observers given to
 * it. This lets the tests see that HsdNavView, built on such a context, registers itself,
 * unregisters in onDestroyView and moves to another registry through setLifecycleEventObservable.
 */
package com.teltanix.driver.view.nav

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import app.callbacks3.MvvmObserver
import app.callbacks3.PageListenerRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HsdNavViewTest {

    private class Host(base: Context) : ContextWrapper(base), PageListenerRegistry {
        /**
         * A list keeps duplicates, so comparing it with a one-element list also catches a double
         * registration.
         */
        val observers = mutableListOf<MvvmObserver>()
        override fun addPageListener(listener: MvvmObserver) {
            observers.add(listener)
        }
        override fun removePageListener(listener: MvvmObserver) {
            observers.remove(listener)
        }
    }

    @Test
    fun registersWithItsHostUntilItsViewIsDestroyed() {
        val host = Host(RuntimeEnvironment.getApplication())
        val view = HsdNavView(host)
        assertEquals(listOf<MvvmObserver>(view), host.observers)

        view.onDestroyView()
        assertTrue(host.observers.isEmpty())
    }

    @Test
    fun movesToANewHost() {
        val first = Host(RuntimeEnvironment.getApplication())
        val second = Host(RuntimeEnvironment.getApplication())
        val view = HsdNavView(first)

        view.setLifecycleEventObservable(second)

        // The old host loses the view as the new one gains it.
        assertTrue(first.observers.isEmpty())
        assertEquals(listOf<MvvmObserver>(view), second.observers)
    }
}
