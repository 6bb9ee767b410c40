/*
 * Builds the ordered contact list for the rider contacts screen. buildContactList walks the set-up
 * model's riders in order, looks up each rider's masked group in the API response by rider UUID,
 * and emits a rider details header followed by that rider's usable masked numbers. The header flag
 * is false for the first rider and true for every later one. Numbers missing a name, UUID or
 * non-empty masked number are dropped.
 */
package meltafen

import com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivity
import com.teltanix.driver.rideFlow.contactRiders.model.RiderInfoModel
import app.contact.list.ContactListItem
import app.rider.notes2.RiderInfoHeaderModel
import riderinfo.RiderInfo
import app.dorvanex.ContactRidersState
import app.extensions2.emptyToNull
import us.cylevik.client.data.MaskedNumber
import us.cylevik.client.response.maskedNumbers.MaskedGroupsResponse
import us.cylevik.client.response.maskedNumbers.MaskedGroup

class ContactRidersMapper {

    private fun toContactOption(nr: MaskedNumber?): ContactListItem? {
        val c = nr ?: return null
        val maskedNumber = c.maskedNumber?.emptyToNull()
        // Returns null when the input, name, uuid or masked number (after emptyToNull) is missing;
        // the description falls back to the type, then to "User", and a null id becomes -1.
        return ContactListItem(
            contactItem = RiderInfo(
                userDescription = c.description ?: c.type ?: "User",
                name = c.name ?: return null,
                riderId = c.id?.toInt() ?: -1,
                riderUuid = c.uuid ?: return null,
                phoneNumber = maskedNumber ?: return null
            ),
            viewType = ContactListItem.ViewType.USER_CONTACT
        )
    }

    private fun buildContactOptions(
        riderInfo: RiderInfoModel,
        response: MaskedGroup?,
        riderIndex: Int,
    ): List<ContactListItem> {
        val items = arrayListOf<ContactListItem>()
        // The header always comes first, even when the rider has no group or no usable numbers.
        items.add(riderDetailsOption(riderInfo, riderIndex))

        response?.maskedNumbers?.forEach { contact ->
            toContactOption(contact)?.let { items.add(it) }
        }
        return items
    }

    private fun riderDetailsOption(riderInfo: RiderInfoModel, riderIndex: Int): ContactListItem {
        return ContactListItem(
            riderDetails = RiderInfoHeaderModel(riderIndex > 0, riderInfo),
            viewType = ContactListItem.ViewType.RIDER_DETAILS
        )
    }

    /**
     * Maps the [MaskedGroupsResponse] into a list of [ContactListItem]s:
     * - Adds one rider details item per rider.
     * - Places each rider's masked numbers right after that rider's details item.
     */
    fun buildContactList(dataModel: ContactsInput): ContactRidersState.ItemsState {
        val apiResponse = dataModel.apiResponse
        val maskedNumbers = apiResponse?.maskedGroups
        val riders = dataModel.setUpModel.riderDetails

        val contactRiders = riders.flatMapIndexed { index, rider ->
            val masked = maskedNumbers?.find { it.riderUuid == rider.uuid }
            buildContactOptions(rider, masked, index)
        }

        return ContactRidersState.ItemsState(contactRiders)
    }

    /**
     * @property setUpModel - Initial data used to set up the rider contacts screen.
     * @property apiResponse - Masked contact groups returned by the API, if any.
     */
    class ContactsInput(
        val apiResponse: MaskedGroupsResponse?,
        val setUpModel: MeltaFenActivity.SetUpModel
    )
}
