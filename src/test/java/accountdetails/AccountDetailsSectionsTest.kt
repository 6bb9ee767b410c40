/*
 * Builds the account-detail sections through the mapper, using real app resources under
 * Robolectric, and checks which adapter rows respond to taps. The test pins a single rule: among
 * all rows the mapper produces, only the email field is clickable.
 */
package accountdetails

import android.app.Application
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.profile.account.details.adapter.ProfileDetailRow.FieldType
import com.teltanix.driver.profile.account.details.model.AccountDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountDetailsSectionsTest {

    @Test
    fun onlyTheEmailRowIsClickable() {
        val app = RuntimeEnvironment.getApplication()
        // The constructor arguments are positional, so their order must follow the AccountDetails
        // constructor.
        val details = AccountDetails("", "Dana", "Rivera", "5105550101", "dana.rivera@example.com", "410 Grand Ave", null)

        val rows = AccountDetailsMapper(ResourceFormatter(app.resources, app)).buildSections(details).adapterItems

        // Comparing against a one-element list also fails if a second row becomes clickable or if
        // the email row appears twice.
        assertEquals(listOf(FieldType.EMAIL), rows.filter { it.isClickable }.map { it.type })
    }
}
