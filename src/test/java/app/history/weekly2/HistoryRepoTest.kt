package app.history.weekly2

import android.app.Application
import app.rest.testDriverApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer

/**
 * Earnings history: the driver's completed ride is paid in the week it ended (Monday to Monday, in their zone).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryRepoTest {

    private val server = MockServer(0).start()
    private val repo = HistoryRepo(testDriverApi(server, RuntimeEnvironment.getApplication(), "v2", "dana.rivera@example.com", "ride-safe-1"))

    @After
    fun tearDown() = server.stop()

    @Test
    fun completedRideIsPaidInItsWeek() = runBlocking {
        val weeks = repo.getHistory(1, 10)!!.invoices!!.map { WeeklyInvoiceMapper().map(it) }

        assertEquals(listOf("Dec 7 - Dec 14"), weeks.map { it.payPeriodDescription })
        assertEquals("$26.00", weeks[0].earnings)
        assertFalse(repo.isFetching)
    }
}
