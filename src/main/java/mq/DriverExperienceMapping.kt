/*
 * Moves driver experience data from the add-experience model into sign-up state, and from there
 * into API request items.
 */
package mq

import com.teltanix.driver.signUp.experienceAdd.model.AddedExperienceItem
import com.teltanix.driver.signUp.state.DriverExperience
import mp.toApiExperienceType
import us.cylevik.client.request.driverSignUp.DriverExperienceItem

internal fun DriverExperience.toApiDriverExperience(): DriverExperienceItem {
    // uniqueId is left out here, so only the type, the years and the description reach the
    // request.
    return DriverExperienceItem(
        type.toApiExperienceType(),
        yearsExperience,
        yearsChildExperience,
        description,
    )
}

fun AddedExperienceItem.toDriverExperience(): DriverExperience {
    return DriverExperience(
        type,
        yearsExperience,
        yearsChildExperience,
        description,
        uniqueId,
    )
}
