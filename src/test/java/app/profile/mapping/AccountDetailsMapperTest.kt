/*
 * Reads the signed-in driver's profile through the test DriverApi and maps it with
 * toAccountDetailsFromProfile. It then requests an email change and maps the profile again. The
 * order matters: only the second mapping can show the change as pending.
 */
package app.profile.mapping

import android.app.Application
import app.rest.testDriverApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.request.UpdateDriverRequest

/**
 * Profile: the account screen shows the driver's details; a changed email stays pending beside the current one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountDetailsMapperTest {

    private val server = MockServer(0).start()
    private val api = testDriverApi(server, RuntimeEnvironment.getApplication(), "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun changedEmailStaysPending() = runBlocking {
        val before = api.getProfileUser().toAccountDetailsFromProfile()!!
        assertEquals("Dana", before.firstName)
        assertEquals("410 Grand Ave, Oakland, CA 94610", before.address)
        // A fresh session has no pending email, so the non-null value later can only come from the
        // update call.
        assertNull(before.pendingEmail)

        api.updateDriver(101, UpdateDriverRequest(mapOf("email" to "dana.r@example.com")))

        val after = api.getProfileUser().toAccountDetailsFromProfile()!!
        // After the update the current email is unchanged, and the requested one appears only as
        // pendingEmail.
        assertEquals("dana.rivera@example.com", after.email)
        assertEquals("dana.r@example.com", after.pendingEmail)
    }
}
