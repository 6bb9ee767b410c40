/*
 * Checks ErrorEmptyView's two modes. With setText, it shows the message in child 0 and a visible
 * retry button in child 1 that calls the listener. With setTextWithoutRetryButton, the button is
 * gone.
 */
package us.cylevik.common.view.error

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.retry.RetryListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorEmptyViewTest {

    @Test
    fun showsTheMessageAndAsksTheListenerToRetry() {
        val view = ErrorEmptyView(RuntimeEnvironment.getApplication())
        var retries = 0
        view.setListener(object : RetryListener {
            override fun onRetry() {
                retries++
            }
        })

        view.setText("Could not load rides")
        // Children are read by index: 0 is the message and 1 is the retry button.
        val button = view.getChildAt(1) as Button
        button.performClick()

        assertEquals("Could not load rides", (view.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(1, retries)
    }

    @Test
    fun emptyStateHasNoRetryButton() {
        val view = ErrorEmptyView(RuntimeEnvironment.getApplication())

        view.setTextWithoutRetryButton("Completed rides will appear here")

        // The view's own text property returns the message that was set.
        assertEquals("Completed rides will appear here", view.text.toString())
        assertEquals(View.GONE, view.getChildAt(1).visibility)
    }
}
