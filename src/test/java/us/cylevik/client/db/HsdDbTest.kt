/*
 * Checks that the database's page DAO stores location updates, returns them oldest first by
 * creation time, and deletes them by trip. The DAO comes from a shared instance that tearDown
 * clears after each test. Every DAO call runs on a worker thread through offMain.
 */
package us.cylevik.client.db

import android.app.Application
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.events.data.LocationUpdate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HsdDbTest {

    @After
    fun tearDown() {
        // Resets the instance that getOrCreate hands out, so tests do not share it.
        HsdDb.clearInstance()
    }

    /**
     * Every update has the same id and longitude. Only latitude, trip and creation time vary, so
     * the assertions tell rows apart by latitude.
     */
    private fun update(lat: Double, tripId: Int, createdAt: Long) =
        LocationUpdate(7, DateTime(createdAt), lat, -122.4, tripId, "device-1").apply {
            accuracy = 5f
            usingMockLocation = false
        }

    // Room refuses database work on the main thread, as the app's workers run it off it.
    private fun <T> offMain(block: () -> T): T {
        var result: T? = null
        var error: Throwable? = null
        // join waits for the worker. The result or exception is copied out, so a failure inside
        // the block is rethrown on the test thread instead of being lost on the worker.
        thread { try { result = block() } catch (e: Throwable) { error = e } }.join()
        error?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun storesFailedCoordinatesAndReadsThemBackOldestFirst() {
        val dao = HsdDb.getOrCreate(RuntimeEnvironment.getApplication()).getPageDao()

        val oldest = offMain {
            // The rows are inserted out of time order. getOldest(2) must order by createdAt to
            // give 1_000 then 2_000 (latitudes 37.1 and 37.2), and it leaves out trip 12's 3_000
            // row.
            dao.insertAll(listOf(update(37.2, 11, 2_000L), update(37.1, 11, 1_000L), update(37.3, 12, 3_000L)))
            dao.getOldest(2)
        }
        assertEquals(listOf(37.1, 37.2), oldest.map { it.lat })
        assertEquals(5f, oldest[0].accuracy)
        assertEquals(false, oldest[0].usingMockLocation)
        assertEquals(1_000L, oldest[0].createdAt.millis)

        val left = offMain {
            // Deleting trip 11 removes both of its rows, so only trip 12's row remains even with a
            // limit of 10.
            dao.deleteByTripId(11)
            dao.getOldest(10)
        }
        assertEquals(listOf(12), left.map { it.tripId })
    }
}
