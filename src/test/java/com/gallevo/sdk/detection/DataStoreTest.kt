/*
 * Exercises DataStore's GPS storage under Robolectric. Points are saved, flushed and queried on a
 * thread named like the SDK's executor thread, and the results are checked for time order and
 * field values. onSdkThread runs the block on that thread and joins it. It then rethrows any
 * failure on the test thread, so assertions made inside the block still fail the test.
 */
package com.gallevo.sdk.detection

import android.app.Application
import com.gallevo.sdk.data.GPS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreTest {

    private fun gps(timestamp: Long, latitude: Double): GPS =
        GPS.Builder().setTimestamp(timestamp).setLatitude(latitude).setLongitude(-122.4)
            .setHorizontalAccuracy(10.0).build()

    /** The store is written and read only on the SDK's thread. */
    private fun onSdkThread(block: () -> Unit) {
        var failure: Throwable? = null
        // The thread name is what separates the two tests: the second test runs the same query
        // from the JUnit thread and expects nothing back.
        val thread = Thread({ try { block() } catch (t: Throwable) { failure = t } }, "ZDExecService1-test")
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    @Test
    fun keepsGpsPointsAndReturnsThemInTimeOrder() {
        val store = DataStore.create(RuntimeEnvironment.getApplication(), "driver-1")
        var points = emptyList<GPS>()
        onSdkThread {
            // The points are saved newest first, so the query must sort them; sorting is not just
            // insertion order here.
            store.saveGps(gps(2000L, 37.2), false)
            store.saveGps(gps(1000L, 37.1), false)
            store.flushDataPoints(true)
            // The range 0 to 5000 covers both timestamps, and the expected result is ascending,
            // [1000, 2000].
            points = store.getDataPointsAscending(GPS::class.java, 0L, 5000L, -1)
        }

        assertEquals(listOf(1000L, 2000L), points.map { it.timestamp })
        assertEquals(37.1, points[0].latitude, 1e-9)
        assertEquals(-122.4, points[1].longitude, 1e-9)
    }

    @Test
    fun readsNothingOffTheSdkThread() {
        val store = DataStore.create(RuntimeEnvironment.getApplication(), "driver-2")
        onSdkThread {
            store.saveGps(gps(1000L, 37.1), false)
            store.flushDataPoints(true)
        }

        // This call is made on the JUnit thread. It is expected to return an empty list even
        // though a point at 1000 was saved and flushed on the named thread.
        assertTrue(store.getDataPointsAscending(GPS::class.java, 0L, 5000L, -1).isEmpty())
    }
}
