/*
 * Callback notified with the ExperienceType a user selects.
 */
package signup.experience

import com.teltanix.driver.signUp.enums.ExperienceType

interface ExperienceSelectionListener {
    fun onExperienceSelected(experience: ExperienceType)
}
