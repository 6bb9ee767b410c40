/*
 * Sends childcare sign-up analytics through an EventSink. submitChildcareDetails reads the stored
 * sign-up state from AppPreferences with the given Context, adds its phone number and zip code to
 * the selections and year counts, and sends a TotalCaregivingExperience screen event; the other
 * two methods send fixed events with no properties.
 */
package app.signup3

import android.content.Context
import analytics.EventSink
import com.teltanix.driver.util.AppPreferences
import app.analytics.events3.CaregivingExperienceLanding
import app.analytics.events3.TappedAddExperience
import app.analytics.events3.TotalCaregivingExperience

class ChildcareSignUpActions(
    private val dispatcher: EventSink,
    private val context: Context
) {
    fun submitChildcareDetails(
        types: List<String>,
        caregivingYears: Int,
        childcareYears: Int,
        selectionDescription: List<String>?
    ) {
        val signUpState = AppPreferences.getSignUpState(context)

        val phoneNumber = signUpState?.phoneNumber ?: ""
        val postalCode = signUpState?.zipcode ?: ""

        val props = mutableMapOf(
            "childcareSelection" to types,
            "caregivingYears" to caregivingYears,
            "childcareYears" to childcareYears,
            "mobilePhoneNumber" to phoneNumber,
            "zipCode" to postalCode
        )

        // The description key is added only when a list is given; phone and zip fall back to empty
        // strings when no sign-up state is stored.
        selectionDescription?.let {
            props["childcareDescription"] = selectionDescription
        }

        dispatcher.sendScreen(TotalCaregivingExperience(props))
    }

    fun continueFromChildcare() {
        dispatcher.sendScreen(TappedAddExperience())
    }

    fun skipChildcare() {
        dispatcher.sendTrack(CaregivingExperienceLanding())
    }
}
