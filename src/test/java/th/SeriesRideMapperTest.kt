/*
 * Parses series groups from inline JSON with the shared Gson instance and checks
 * SeriesRideMapper's rows. Each group that has series gives a header row of view type 2, followed
 * by one row of view type 1 per series. Each series row shows times in the series' own time zone,
 * earnings plus the boost, the repeating days and the stop addresses. When no group has any
 * series, the result is null.
 */
package th

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.marketplace.SeriesGroupResponse

class SeriesRideMapperTest {

    private fun groups(json: String) = GsonHelper.gson.fromJson(json, SeriesGroupResponse::class.java)

    @Test
    fun mapsEachGroupToItsHeaderAndSeriesRowsWithBoostedEarnings() {
        // 13:30 and 14:15 UTC are 8:30am and 9:15am in New York on that date. 1500 plus 250 cents
        // gives $17.50.
        val response = groups("""
            {"groups": [
              {"title": "Mornings", "series": [{
                "trip_template_uuid": "tpl-1", "time_zone_name": "America/New_York",
                "starts_at": "2026-03-02T13:30:00Z", "ends_at": "2026-03-02T14:15:00Z",
                "estimated_earnings_cents": 1500, "pcd_plus": {"current_boost_amount_cents": 250},
                "repeating_days": ["Mon", "Wed"],
                "ordered_waypoints": [{"location": {"address": "12 Oak St"}}, {"location": {"address": "9 Elm Ave"}}]
              }]},
              {"title": "Evenings", "series": []}
            ]}
        """)

        val items = SeriesRideMapper("driver-slug").mapGroups(response)!!

        // The group without series is dropped, header included.
        assertEquals(2, items.size)
        assertEquals(2, items[0].viewType)
        assertEquals("Mornings", items[0].header!!.title)
        val row = items[1]
        assertEquals(1, row.viewType)
        assertEquals("tpl-1", row.seriesUuid)
        val series = row.series!!
        assertEquals("8:30am", series.startTime)
        assertEquals("9:15am", series.endTime)
        assertEquals("$17.50", series.estEarnings)
        // The repeating days are joined with a comma and a space.
        assertEquals("Mon, Wed", series.repeatingDays)
        assertEquals(listOf("12 Oak St", "9 Elm Ave"), series.addressList.map { it.address })
    }

    @Test
    fun groupsThatAllLackSeriesGiveNoList() {
        // The only group has no series key at all.
        assertNull(SeriesRideMapper("driver-slug").mapGroups(groups("""{"groups": [{"title": "Empty"}]}""")))
    }
}
