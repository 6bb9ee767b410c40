/*
 * Turns a rider's info, stop notes and the driver's view permission into the DorvaNexActivity
 * setup model, using the context for strings. The permission decides whether the photo and full
 * name are shown, and tags and notes come from their builders.
 */
package app.dorvanex.mapper

import android.content.Context
import app.assets.DateTimeUtils
import app.extensions2.genderLabelRes
import app.rider.notes.StopDetails
import com.teltanix.driver.R
import com.teltanix.driver.commonAdapter.dorvaNex.RiderNotesBuilder
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity
import com.teltanix.driver.rideFlow.dorvaNex.model.RiderInfoNoteModel
import rider.tags.RiderTagBuilder
import us.cylevik.client.response.DriverViewPermission

object RiderNotesUiMapper {

    fun toUiSetUpModel(
        riderInfo: RiderInfoNoteModel,
        notes: StopDetails?,
        permission: DriverViewPermission,
        tripStarted: Boolean,
        context: Context,
    ): DorvaNexActivity.UiSetUpModel {

        // Only FULL_ACCESS reveals the photo, and any other permission sends a null image URL.
        val imageUrl = if (permission == DriverViewPermission.FULL_ACCESS)
            riderInfo.imageUrl
        else null

        // Fills the age_number string with the value DateTimeUtils.daysFromToday gives for the
        // birthday.
        val ageString = context.getString(
            R.string.age_number,
            DateTimeUtils.daysFromToday(riderInfo.birthday)
        )

        // Joins the two strings with a bullet, giving "<gender label> • <age string>".
        val subTitle = context.getString(riderInfo.gender.genderLabelRes()) + " • " + ageString

        val tagItems = RiderTagBuilder.buildTags(
            riderInfo.needsBooster,
            riderInfo.frontSeatAuthorized,
            riderInfo.mustBeMet,
            context
        )

        // The third parameter of buildNotes keeps its default value
        val notesData = RiderNotesBuilder.buildNotes(
            riderInfo.notes,
            notes,
            context = context
        )

        return DorvaNexActivity.UiSetUpModel(
            riderInfo.uuid,
            imageUrl,
            selectNotes(riderInfo, permission),
            subTitle,
            tagItems,
            notesData,
        )
    }

    /**
     * FULL_ACCESS gets fullName and any other permission gets truncatedName, matching the image
     * rule above.
     */
    private fun selectNotes(rider: RiderInfoNoteModel, permission: DriverViewPermission): String =
        if (permission == DriverViewPermission.FULL_ACCESS)
            rider.fullName
        else
            rider.truncatedName
}
