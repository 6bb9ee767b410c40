/*
 * Builds the RiderCard shown while dropping off a rider. toDropOffUiModel formats the arrival
 * time, the gender-and-age line, the footer and the tags from the model's rider. It passes the
 * notes combined by mergeNotes to buildDropOffActions. All text is resolved through the injected
 * ResourceFormatter, and the Context is used only for RiderTagBuilder.
 */
package driver.dropoff

import android.content.Context
import app.assets.DateTimeUtils
import app.driver.profile2.ResourceFormatter
import app.extensions2.genderIconRes
import app.extensions2.genderLabelRes
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.model.DropOffModel
import dropoff.item.DropOffAction
import dropoff.item.DropOffLink
import models.ImageSource
import rider.RiderCard
import rider.tags.RiderTagBuilder

class DropOffUiMapper(
    private val context: Context,
    private val res: ResourceFormatter
) {

    /**
     * The ARRIVE action is always first and carries the notes as its body. The MEET_ADULT action,
     * with its help link, is appended second only when mustBeMet is true, so the list holds one or
     * two items.
     */
    private fun buildDropOffActions(
        locationNotes: String?,
        mustBeMet: Boolean
    ): List<DropOffAction> {
        return mutableListOf<DropOffAction>().apply {
            add(
                DropOffAction(
                    header = res.getString(R.string.arrive_at_do),
                    body = locationNotes,
                    type = DropOffAction.ActionType.ARRIVE
                )
            )

            if (mustBeMet) {
                val url = "https://help.rideapp.example/dropping-off-a-rider-who-must-be-met-B1KKBPuIc"
                val text = res.getString(R.string.must_be_met_dropoff)
                val linkText = res.getString(R.string.learn_more2)
                add(
                    DropOffAction(
                        header = res.getString(R.string.meet_person_at_do_header),
                        body = res.getString(R.string.meet_person_at_do_body),
                        link = DropOffLink(linkText, url, text),
                        type = DropOffAction.ActionType.MEET_ADULT
                    )
                )
            }
        }
    }

    /**
     * Both null gives null. Both non-blank are joined with a blank line, so "Gate" and "Door 2"
     * give "Gate\n\nDoor 2". Otherwise a non-null waypointNotes is returned as it is, and
     * riderLocationNotes only when waypointNotes is null.
     */
    private fun mergeNotes(riderLocationNotes: String?, waypointNotes: String?): String? {
        return when {
            waypointNotes == null && riderLocationNotes == null -> null
            riderLocationNotes != null && !riderLocationNotes.isBlank()
                    && waypointNotes != null && !waypointNotes.isBlank() ->
                "$riderLocationNotes\n\n$waypointNotes"

            waypointNotes != null -> waypointNotes
            else -> riderLocationNotes
        }
    }

    fun toDropOffUiModel(dataModel: DropOffModel): RiderCard {
        val rider = dataModel.rider
        // Arrival time text is formatted in the trip's own time zone, not the device's.
        val diffLabel = DateTimeUtils.timeText(
            dataModel.estimatedArrivesAt,
            dataModel.timeZoneName
        )

        val genderLabel = res.getString(rider.gender.genderLabelRes())
        val age = DateTimeUtils.daysFromToday(rider.birthday)
        // The result reads as the gender label, a bullet separator, then the age_number string
        // formatted with age.
        val ageGenderLabel = "$genderLabel • ${res.getString(R.string.age_number, age)}"

        // The merged notes go into the ARRIVE action body. The card's own dorvaNex field still
        // shows only rider.notes.
        val dorvaNex = mergeNotes(dataModel.riderLocationNotes, dataModel.waypointNotes)

        val footer = res.getString(R.string.rider_drop_off_footer, rider.firstName)

        // The toolbar title nests the dropoff_noun string and the arrival text into a shared
        // template. showCantFindAdultButton and the MEET_ADULT action both follow
        // rider.isMustBeMet, so they appear together.
        return RiderCard(
            toolbarTitle = res.getString(
                R.string.anchor_type_scheduled_for_time,
                res.getString(R.string.dropoff_noun),
                diffLabel
            ),
            image = ImageSource(
                url = rider.imageUrl,
                resId = rider.gender.genderIconRes()
            ),
            riderDisplayName = rider.displayName,
            riderFirstName = rider.firstName,
            riderDescription = ageGenderLabel,
            tags = RiderTagBuilder.fromSimpleRider(rider, context),
            dorvaNex = rider.notes,
            footerText = footer,
            showCantFindAdultButton = rider.isMustBeMet,
            actionItems = buildDropOffActions(dorvaNex, rider.isMustBeMet)
        )
    }
}
