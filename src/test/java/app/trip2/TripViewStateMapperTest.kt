package app.trip2

import android.app.Application
import app.driver.profile2.ResourceFormatter
import app.rest.testDriverApi
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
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
 * History trip details: a finished trip's header gives its day and the times it was paid for, and the final drop-off
 * row says when it was made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripViewStateMapperTest {

    private val server = MockServer(0).start()
    private val app = RuntimeEnvironment.getApplication()
    private val api = testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun finishedTripShowsItsDayAndTimes() = runBlocking {
        val trip = TripRepository(api).fetchTrip("trip-1990").trip!!

        val model = TripViewStateMapper(ResourceFormatter(app.resources, app)).toUiState(trip)

        // The data file's trip 1990 arrived at its first stop at 07:14 and its last at 07:30, three days ago.
        val day = LocalDate.now(ZoneId.of("America/Los_Angeles")).minusDays(3)
        assertEquals("${day.format(DateTimeFormatter.ofPattern("EEE MMM d", Locale.US))} \u2022 7:14a \u2013 7:30a", model.headerDate.toString())
        assertEquals("7:30am, ${day.format(DateTimeFormatter.ofPattern("EEEE, MMM d", Locale.US))}", model.detailedStopList!!.last().dateText)
    }
}
