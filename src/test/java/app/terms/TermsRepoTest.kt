/*
 * Fetches the terms once while the mock server is running, stops the server, and fetches again;
 * the second call can only succeed from TermsRepo's local copy. The server is a local variable
 * rather than a field because the test stops it halfway through instead of afterwards.
 */
package app.terms

import android.app.Application
import app.rest.testDriverApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer

/**
 * Sign-up's terms: fetched once from the server, then read from the local copy for a day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsRepoTest {

    @Test
    fun termsAreServedFromTheLocalCopyAfterTheFirstFetch() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val server = MockServer(0).start()
        val repo = TermsRepo(testDriverApi(server, context, "v1", "dana.rivera@example.com", "ride-safe-1"), context)

        assertEquals("2026-06", repo.getTerms().version)
        server.stop()

        assertEquals("2026-06", repo.getTerms().version)
    }
}
