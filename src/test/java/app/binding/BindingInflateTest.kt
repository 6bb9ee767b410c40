/*
 * Inflates the generated view bindings with a themed inflater and checks that their views are
 * found by id. It also checks that bind() on a hierarchy lacking a required view throws a
 * NullPointerException whose message names the missing id.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {

    /**
     * The AppTheme wrapper is needed because the Toolbar and the other widgets in these layouts
     * read theme attributes while they inflate.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun accountDetailsInflatesWithAllItsViewsBound() {
        val binding = AccountDetailsBinding.inflate(inflater)

        assertEquals(R.id.profileItemList, binding.profileItemList.id)
        assertEquals(R.id.toolbarTitle, binding.toolbarTitle.id)
        // The progress indicator's root view is the binding root, which shows it sits inside the
        // inflated hierarchy.
        assertSame(binding.root, binding.progressIndicator.rootView)
    }

    @Test
    fun toolbarBindingFindsItsTitle() {
        val binding = ToolbarBinding.inflate(inflater)

        binding.toolbarTitle.text = "Documents"
        assertTrue(binding.root is Toolbar)
        assertEquals("Documents", binding.toolbarTitle.text.toString())
    }

    @Test
    fun bindNamesTheMissingView() {
        try {
            // A bare Toolbar has no child with the title's id, so bind must fail.
            ToolbarBinding.bind(Toolbar(inflater.context))
            fail("bind must refuse a toolbar without its title view")
        } catch (e: NullPointerException) {
            // The message ends with the resource name of the missing view's id.
            assertTrue(e.message!!.endsWith("id/toolbarTitle"))
        }
    }
}
