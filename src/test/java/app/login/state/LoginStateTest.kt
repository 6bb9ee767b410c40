/*
 * Runs the first log-in step against the mock server: getFlowStage sends an email, and
 * LoginState.fromResponse maps the flow stage it returns to a state. testDriverApi signs the
 * driver in before either call.
 */
package app.login.state

import android.app.Application
import app.rest.testDriverApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer

/**
 * Log-in's first step: the email decides whether the password is asked for or the driver is told there is no account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginStateTest {

    private val server = MockServer(0).start()
    private val api = testDriverApi(server, RuntimeEnvironment.getApplication(), "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun knownEmailLogsInAndUnknownIsNotFound() = runBlocking {
        // The known email is sent with surrounding spaces and a capital letter and still maps to
        // LOGIN, so the lookup has to accept both.
        assertEquals(LoginState.LOGIN, LoginState.fromResponse(api.getFlowStage(" Dana.Rivera@example.com ").flowStage))
        assertEquals(LoginState.DRIVER_NOT_FOUND, LoginState.fromResponse(api.getFlowStage("nobody@example.com").flowStage))
    }
}
