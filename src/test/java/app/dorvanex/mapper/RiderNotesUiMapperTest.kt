/*
 * Builds the rider-notes UI model under Robolectric and checks the rider description line. The
 * line joins the gender and the whole-year age, and age must not round up.
 */
package app.dorvanex.mapper

import android.app.Application
import com.teltanix.driver.rideFlow.dorvaNex.model.RiderInfoNoteModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.data.UserGender
import us.cylevik.client.response.DriverViewPermission

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RiderNotesUiMapperTest {

    @Test
    fun aRiderBornNineYearsAgoIsAgeNine() {
        // The birth date lies 9 years and 20 days back, so a count by calendar years gives 9.
        val rider = RiderInfoNoteModel(null, UserGender.FEMALE, DateTime().minusYears(9).minusDays(20),
            false, false, false, null, "rdr-601", 601, "Mia Chen", "Mia C.")

        val model = RiderNotesUiMapper.toUiSetUpModel(rider, null, DriverViewPermission.FULL_ACCESS, false,
            RuntimeEnvironment.getApplication())

        // The gender and the age are joined with a bullet separator.
        assertEquals("Female • Age 9", model.riderDescription)
    }
}
