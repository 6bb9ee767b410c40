/*
 * Checks that ContactMapper turns masked contact numbers into rows for one trip and picks which
 * row animates. A fake UserLoader supplies each user's contact state from a fixed map. Any id
 * outside that map gets a state built only from the id, trip 7 and waypoint 0.
 */
package mappers

import app.config4.ContactState
import app.users.UserLoader
import help.items.UserAnimation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import us.cylevik.client.data.MaskedNumber

class ContactMapperTest {

    /**
     * User 1 has been both texted and called, and user 2 only texted. Both belong to trip 7 at the
     * first waypoint.
     */
    private val states = mapOf(
        1 to ContactState(isSmsOccurred = true, isCallOccurred = true, userId = 1, tripId = 7, waypointIndex = 0),
        2 to ContactState(isSmsOccurred = true, userId = 2, tripId = 7, waypointIndex = 0),
    )
    private val loader = object : UserLoader {
        override fun loadUser(userId: Int) = states[userId] ?: ContactState(userId = userId, tripId = 7, waypointIndex = 0)
    }

    /**
     * The text fields are built from the ids. The number defaults to a fixed test value and can be
     * set to null.
     */
    private fun contact(id: Int, tripId: Int, number: String? = "+15550100") =
        MaskedNumber(id, "u$id", tripId, "t$tripId", "Name $id", "Parent", "guardian", number)

    @Test
    fun rowsAreTheTripsContactsAndOnlyTheAnimatedOneWobblesItsUnusedIcons() {
        // Contact 3 is on trip 8, so only contacts 1 and 2 of trip 7 should become rows. The
        // animation targets user 2.
        val items = ContactMapper().buildContactItems(
            listOf(contact(1, 7), contact(2, 7), contact(3, 8)), 7, loader, UserAnimation(2, loopAnimation = true)
        )!!

        assertEquals(listOf(1, 2), items.map { it.contactItem!!.riderId })
        assertNull(items[0].contactItem!!.animationHint)
        val hint = items[1].contactItem!!.animationHint!!
        // User 2 was already texted, so only the call icon is expected to wobble.
        assertTrue(hint.animateCallIcon)
        assertFalse(hint.animateMessageIcon)
        assertTrue(hint.loopAnimation)
        assertTrue(items[1].contactItem!!.smsOccurred)
    }

    @Test
    fun theContactToAnimateIsTheFirstNotYetCalledAndTexted() {
        val mapper = ContactMapper()
        // User 1 has been both called and texted, so user 2 is the first one left. When the only
        // contact has been fully reached, the result is null.
        assertEquals(2, mapper.findTripContactId(listOf(contact(1, 7), contact(2, 7), contact(4, 7, number = null)), loader))
        assertNull(mapper.findTripContactId(listOf(contact(1, 7)), loader))
    }
}
