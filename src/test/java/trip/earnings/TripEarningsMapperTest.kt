/*
 * Checks the two EarningsState shapes that TripEarningsMapper builds. A completed trip gets a
 * Breakdown of its earnings lines with its miles and minutes. A canceled trip after the ride gets
 * a WithOriginal summary, whose cent amounts are formatted as dollars. The trips are plain client
 * objects set up in place, with no server involved.
 */
package trip.earnings

import app.earnings2.EarningsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.DriverEarningsInfo

class TripEarningsMapperTest {

    @Test
    fun aMultiStopRideGetsItsLinesWithThePlusAndSumMarksOnTheLastTwo() {
        val trip = Trip().apply {
            state = TripState.COMPLETE
            // 12.34 miles is expected to show with one decimal, as "12.3".
            driveMiles = 12.34
            driveMinutes = 40
            earningsInfo = listOf(
                DriverEarningsInfo("Base", "$20.00", null),
                DriverEarningsInfo("Second stop", "$5.00", null),
                DriverEarningsInfo("Total", "$25.00", "https://help.example/earnings"),
            )
        }

        val state = TripEarningsMapper.buildEarningsSummary(trip) as EarningsState.Breakdown

        assertEquals("12.3", state.miles)
        assertEquals("40", state.minutes)
        val lines = state.lineItems
        assertEquals(listOf("$20.00", "$5.00", "$25.00"), lines.map { it.earnings })
        // Of three lines, the middle one gets the plus mark and the last one gets the sum line.
        assertEquals(listOf(false, true, false), lines.map { it.showPlusSymbol })
        assertEquals(listOf(false, false, true), lines.map { it.showSumLine })
        // The FAQ link stays on the line it came with.
        assertEquals("https://help.example/earnings", lines[2].faqUrl)
    }

    @Test
    fun aCanceledRideAfterTheRideShowsTheOriginalOnlyWhenItDiffers() {
        val paidLess = Trip().apply { state = TripState.CANCELED; actualEarnings = 1000; estimatedEarnings = 2500 }
        val notYetPaid = Trip().apply { state = TripState.CANCELED; actualEarnings = 0; estimatedEarnings = 2500 }

        // 1000 cents actual against 2500 estimated: the total shows $10.00, with $25.00 as the
        // original.
        val less = TripEarningsMapper.buildEarningsSummary(paidLess, postRide = true) as EarningsState.WithOriginal
        assertEquals("$10.00", less.totalEarnings)
        assertEquals("$25.00", less.originalEarnings)

        // An actual amount of zero shows the estimate, which then needs no original beside it.
        val estimate = TripEarningsMapper.buildEarningsSummary(notYetPaid, postRide = true) as EarningsState.WithOriginal
        assertEquals("$25.00", estimate.totalEarnings)
        assertNull(estimate.originalEarnings)
    }
}
