/*
 * Checks EtaFormatter output against the app's own abbreviation strings, so the expectations
 * follow resource changes. The values are in seconds and meters: 5400 and 20000 become 1 hour 30
 * minutes and about 12.43 miles. Negative inputs stand for unknown values.
 */
package navigation.eta

import android.app.Application
import com.google.android.libraries.navigation.TimeAndDistance
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EtaFormatterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun formatsTheTimeAndDistanceLeft() {
        val hr = context.getString(R.string.hour_abbreviation)
        val min = context.getString(R.string.minute_abbreviation)
        val mi = context.getString(R.string.mile_abbreviation)

        val eta = EtaFormatter.formatEta(TimeAndDistance(5400, 20000), context)

        // 1 h 30 min: the space before the hour label goes, the one before minutes stays.
        assertEquals("1$hr 30 $min", eta.remainingTime)
        // 12.43 miles is over 10, so it is rounded to a whole number.
        assertEquals("12 $mi", eta.remainingDistance)
    }

    @Test
    fun shortDistancesAreInFeetAndUnknownValuesAreBlank() {
        // Custom labels replace the resource strings for these distance-only checks.
        val labels = EtaFormatter.DistanceLabels("mi", "ft")
        // 100 m is about 328 ft. 5000 m is about 3.107 mi, which is under 10 and so keeps one
        // decimal.
        assertEquals("328 ft", EtaFormatter.formatDistance(100, context, labels))
        assertEquals("3.1 mi", EtaFormatter.formatDistance(5000, context, labels))
        // A negative distance gives an empty string, and so does a negative time in the full ETA.
        assertEquals("", EtaFormatter.formatDistance(-1, context, labels))
        assertEquals("", EtaFormatter.formatEta(TimeAndDistance(-1, -1), context).remainingTime)
    }
}
