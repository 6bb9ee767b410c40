/*
 * Builds the content state of the rider contact sheet from the setup model and an optional
 * masked-numbers response. The details section always holds exactly one item, built from the
 * rider's profile fields. The contact section comes from the masked group that matches the rider.
 */
package app.torlavik

import android.content.Context
import app.contact.user.ContactUserMapper
import app.contactsheet.ContactSheetState
import app.extensions2.capitalizeWords
import app.prilarix.RiderDetailsModel
import com.teltanix.driver.rideFlow.contactRider.RiderContactActivity
import app.rider.subtitle.RiderSubtitleFormatter
import rider.tags.RiderTagBuilder
import us.cylevik.client.response.maskedNumbers.MaskedGroupsResponse

class RiderContactMapper(
    private val context: Context
) {

    fun buildMaskedNumbers(dataModel: MaskedNumbersInput): ContactSheetState.Content {
        return ContactSheetState.Content(
            detailsItems = listOf(toTagModel(dataModel.setUpModel)),
            contactItems = ContactUserMapper.toContactUsers(
                dataModel.apiResponse?.maskedGroups
                    ?.firstOrNull { it.riderUuid == dataModel.setUpModel.riderUuid }
                    ?.maskedNumbers
            ).orEmpty()
        )
    }

    private fun toTagModel(dataModel: RiderContactActivity.SetUpModel): RiderDetailsModel {
        val subtitle = RiderSubtitleFormatter.formatSubtitle(dataModel.riderGender, dataModel.riderBirthday, context)
        val tags = RiderTagBuilder.buildTags(dataModel.needsBooster, dataModel.frontSeatAuthorized, dataModel.mustBeMet, context)
        return RiderDetailsModel(dataModel.riderImageUrl, dataModel.riderFullName.capitalizeWords(), subtitle, tags)
    }

    class MaskedNumbersInput(
        val apiResponse: MaskedGroupsResponse?,
        val setUpModel: RiderContactActivity.SetUpModel
    )

}
