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
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Earnings history: each of the driver's completed rides is paid in the week it ended (Monday to Monday, in their zone).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryRepoTest {

    private val server = MockServer(0).start()
    private val repo = HistoryRepo(testDriverApi(server, RuntimeEnvironment.getApplication(), "v2", "dana.rivera@example.com", "ride-safe-1"))

    @After
    fun tearDown() = server.stop()

    @Test
    fun completedRidesArePaidInTheirWeeks() = runBlocking {
        val weeks = repo.getHistory(1, 10)!!.invoices!!.map { WeeklyInvoiceMapper().map(it) }

        // The data's two completed rides ended three and ten days before the server started, in the driver's zone.
        val zone = ZoneId.of("America/Los_Angeles")
        val day = DateTimeFormatter.ofPattern("MMM d", Locale.US)
        fun week(daysAgo: Long) = LocalDate.now(zone).minusDays(daysAgo).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            .let { "${it.format(day)} - ${it.plusWeeks(1).format(day)}" }
        assertEquals(listOf(week(3), week(10)), weeks.map { it.payPeriodDescription })
        assertEquals(listOf("$26.00", "$34.50"), weeks.map { it.earnings })
        assertFalse(repo.isFetching)
    }
}
