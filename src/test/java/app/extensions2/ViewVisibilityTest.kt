/*
 * Checks the View visibility extensions under Robolectric: hide and showIf(false) give GONE, show
 * and showIf(true) give VISIBLE, and showOrInvisible(false) gives INVISIBLE. JUnit builds a new
 * instance for each test method, so each test starts with a fresh View.
 */
package app.extensions2

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewVisibilityTest {

    /**
     * A new View starts VISIBLE, so the first assertion in each test passes only if the call
     * changed it.
     */
    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun hideRemovesTheViewFromLayoutAndShowBringsItBack() {
        view.hide()
        assertEquals(View.GONE, view.visibility)

        view.show()
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun showIfFollowsTheCondition() {
        view.showIf(false)
        assertEquals(View.GONE, view.visibility)

        view.showIf(true)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun showOrInvisibleKeepsTheSpace() {
        view.showOrInvisible(false)
        assertEquals(View.INVISIBLE, view.visibility)
    }
}
