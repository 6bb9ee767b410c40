/*
 * Checks that RiderTagBuilder counts riders per need and builds one icon-and-text tag for each
 * need that at least one rider has. The tag text comes from plural resources. Both null and false
 * count as lacking a need. When no rider has any need, or the list is empty, the result is null
 * instead of an empty list.
 */
package rider.tags

import android.app.Application
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.response.marketplace.Rider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RiderTagBuilderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the booster, must-be-met and front-seat flags vary, and each can be null.
     */
    private fun rider(booster: Boolean?, mustBeMet: Boolean?, frontSeat: Boolean?) =
        Rider(1, null, booster, "AB", mustBeMet, frontSeat)

    @Test
    fun countsTheRidersForEachNeedInBoosterFrontSeatMustBeMetOrder() {
        // Two riders need a booster, none needs the front seat and one must be met. So the
        // front-seat tag is skipped, leaving the booster tag and then the must-be-met tag.
        val tags = RiderTagBuilder.fromRiders(
            listOf(rider(true, true, null), rider(true, null, false), rider(null, false, false)),
            context
        )!!

        assertEquals(listOf(R.drawable.booster_seat_profile, R.drawable.parent_waving_with_child), tags.map { it.icon })
        // The count is passed both as the plural quantity and as the format argument.
        assertEquals(context.resources.getQuantityString(R.plurals.boosters_cap, 2, 2), tags[0].text)
        assertEquals(context.resources.getQuantityString(R.plurals.count_must_be_met_at_drop_off_cap, 1, 1), tags[1].text)
    }

    @Test
    fun ridersWithoutNeedsGiveNoTags() {
        assertNull(RiderTagBuilder.fromRiders(listOf(rider(false, null, false)), context))
        assertNull(RiderTagBuilder.fromRiders(emptyList(), context))
    }
}
