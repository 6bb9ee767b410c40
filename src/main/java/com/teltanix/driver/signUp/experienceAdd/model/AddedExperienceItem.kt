/*
 * Holds one experience entry, which the experience list reads back from an intent extra; uniqueId
 * defaults to a new random UUID.
 */
package com.teltanix.driver.signUp.experienceAdd.model

import androidx.annotation.Keep
import com.teltanix.driver.signUp.enums.ExperienceType
import java.util.UUID

@Keep
class AddedExperienceItem(
    val type: ExperienceType,
    val yearsExperience: Int,
    val yearsChildExperience: Int,
    val description: String?,
    val uniqueId: String = UUID.randomUUID().toString()
)
