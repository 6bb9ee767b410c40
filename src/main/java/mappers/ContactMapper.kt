package mappers

import app.extensions2.abbreviateStreetAddress
import app.users.UserLoader
import help.items.AnimationHint
import help.items.HelpContactItem
import help.items.HelpItem
import help.items.UserAnimation
import us.cylevik.client.data.MaskedNumber

/**
 * Builds the pick-up help screen's address line and contact rows (HelpWithPickUpViewModel).
 */
class ContactMapper {

    fun formatAddress(address: String): String = address.abbreviateStreetAddress()

    /**
     * The first contact with a masked number that has not had both an SMS and a call; null when
     * every contact has.
     */
    fun findTripContactId(maskedNumbers: List<MaskedNumber>?, loader: UserLoader): Int? {
        return maskedNumbers
            ?.filter { it.maskedNumber != null && it.id != null }
            ?.firstOrNull { !loader.loadUser(it.id!!).isSmsAndCallOccurred() }
            ?.id
    }

    /**
     * One contact row for each contact of the trip, with the calls and SMS already made. The row
     * of the animated contact wobbles the icons not yet used.
     */
    fun buildContactItems(
        maskedNumbers: List<MaskedNumber>?,
        tripId: Int,
        loader: UserLoader,
        animationRequest: UserAnimation?,
    ): List<HelpItem>? {
        return maskedNumbers
            ?.filter { it.tripId == tripId && it.id != null }
            ?.map { contact ->
                val id = contact.id!!
                val state = loader.loadUser(id)
                val hint = animationRequest?.takeIf { it.userId == id }?.let {
                    AnimationHint(
                        animateCallIcon = !state.isCallOccurred,
                        animateMessageIcon = !state.isSmsOccurred,
                        loopAnimation = it.loopAnimation
                    )
                }
                HelpItem(
                    contactItem = HelpContactItem(
                        header = contact.description,
                        name = contact.name.orEmpty(),
                        riderId = id,
                        number = contact.maskedNumber,
                        callOccurred = state.isCallOccurred,
                        smsOccurred = state.isSmsOccurred,
                        apiUserType = contact.type.orEmpty(),
                        animationHint = hint
                    )
                )
            }
    }
}
