/*
 * Sends caregiving-experience analytics: one screen event carrying the chosen childcare details,
 * and one track event that is either edit or add, depending on whether experience already exists.
 */
package app.childcare

import analytics.EventSink
import app.analytics.events3.AddCaregivingExperience
import app.analytics.events3.AddedCaregivingExperience
import app.analytics.events3.EditCaregivingExperience

class ChildcareActions(
    private val dispatcher: EventSink
) {
    fun sendChildcareSelection(
        type: String,
        caregivingYears: Int,
        childcareYears: Int,
        childcareDescription: String?
    ) {
        val eventData = mutableMapOf<String, Any>(
            "childcareSelection" to type,
            "caregivingYears" to caregivingYears,
            "childcareYears" to childcareYears
        ).apply {
            // When no description is given, the key is left out rather than sent with an empty
            // value.
            if (childcareDescription != null) {
                put("childcareDescription", childcareDescription)
            }
        }
        dispatcher.sendScreen(AddedCaregivingExperience(eventData))
    }

    /**
     * True sends the edit event and false sends the add event.
     */
    fun sendCaregiverStatus(hasExperience: Boolean) {
        if (hasExperience) {
            dispatcher.sendTrack(EditCaregivingExperience())
        } else {
            dispatcher.sendTrack(AddCaregivingExperience())
        }
    }
}
