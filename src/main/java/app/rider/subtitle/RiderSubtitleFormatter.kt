package app.rider.subtitle

import android.content.Context
import app.extensions2.genderLabelRes
import app.trip.state2.TripStateFormatter
import org.joda.time.DateTime
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.UserGender

/**
 * The line under a rider's name: gender, then age ("Female • Age number 9"). Without a birthday
 * only the gender is shown.
 */
object RiderSubtitleFormatter {

    fun formatSubtitle(gender: UserGender, birthday: DateTime?, context: Context): String {
        val genderText = context.getString(gender.genderLabelRes())
        val age = TripStateFormatter.getAgeLabel(birthday, DateTime(), context) ?: return genderText
        return "$genderText \u2022 $age"
    }

    fun formatSubtitle(rider: Passenger, context: Context): String =
        formatSubtitle(rider.userGender, rider.dateOfBirth, context)
}
