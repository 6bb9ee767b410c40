/*
 * Checks AddressParser's helpers against one comma-separated address with a street, city, a
 * state-and-zip segment and a country. It also checks that the street abbreviation extension
 * shortens whole words and drops everything after the city.
 */
package app.assets

import android.app.Application
import app.extensions2.abbreviateStreetAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressParserTest {

    private val address = "1 Main St, Austin, TX 78701, USA"

    @Test
    fun splitsStreetCityStateAndZip() {
        assertEquals("1 Main St, Austin, TX 78701", AddressParser.removeCountry(address))
        // The whole trailing state-and-zip segment goes, not just the digits.
        assertEquals("1 Main St, Austin", AddressParser.stripTrailingZipSegment("1 Main St, Austin, TX 78701"))
        assertEquals("Austin, TX", AddressParser.extractCity(address))
        assertEquals("TX", AddressParser.lastWord(address))
        assertEquals("78701", AddressParser.matchedDigits("1 Main St, Austin, TX 78701"))
        // A bare run of three digits yields an empty string rather than the digits themselves.
        assertEquals("", AddressParser.matchedDigits("123"))
        assertEquals("1 Main St", AddressParser.firstCommaSegment(address))
    }

    @Test
    fun abbreviatesEachStreetWordWhole() {
        // Mountain becomes Mtn and Road becomes Rd, and the state-and-zip segment is dropped.
        assertEquals("12 Rocky Mtn Rd, Boulder", "12 Rocky Mountain Road, Boulder, CO 80302".abbreviateStreetAddress())
    }
}
