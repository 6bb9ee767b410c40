/*
 * Checks how StopSignDetector handles a stored stop-sign grid whose blob is not JSON. The test
 * saves a configuration, creates a DataStore, inserts a grid built around one high-frequency
 * point, and then feeds that same point to the detector.
 */
package com.gallevo.sdk.detection

import android.app.Application
import com.gallevo.sdk.GallevoConfiguration
import com.gallevo.sdk.data.HighFreqGps
import com.gallevo.sdk.data.StopSignsGrid
import com.gallevo.sdk.manager.GallevoScheduler
import com.gallevo.sdk.utilities.ClockUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopSignDetectorTest {

    /** A grid whose blob is not JSON is read as the grid's default blob, and the point's handling goes on. */
    @Test
    fun aGridBlobThatIsNoJsonFallsBackToTheDefaultBlob() {
        val app = RuntimeEnvironment.getApplication()
        // The preferences are set before the store and the detector are created, using the same
        // driver id that the store and the grid use.
        GallevoPreferences.getInstance(app).setGallevoConfiguration(GallevoConfiguration("key-1", "driver-1"))
        val store = DataStore.create(app, "driver-1")
        val point = HighFreqGps.Builder().apply { setTimestamp(1000L); setLatitude(37.7); setLongitude(-122.4) }.build()
        store.eventTable.insertGrid(StopSignsGrid(point, "driver-1").apply {
            gisBlob = "<html>not found</html>".toByteArray(); downloadTimestamp = ClockUtil.currentTimeMillis()
        })

        // There is no assertion: the test passes as long as onHighFreqGps returns without throwing
        // on the HTML blob.
        StopSignDetector(app, "driver-1", GallevoScheduler(), store, 0L, true).onHighFreqGps(point)
    }
}
