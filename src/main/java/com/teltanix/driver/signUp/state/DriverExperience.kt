/*
 * Records one experience entry. A default random UUID keeps otherwise equal entries distinct under
 * data-class equality.
 */
package com.teltanix.driver.signUp.state

import androidx.annotation.Keep
import com.teltanix.driver.signUp.enums.ExperienceType
import java.util.UUID

@Keep
data class DriverExperience(
  val type: ExperienceType,
  val yearsExperience: Int,
  val yearsChildExperience: Int,
  val description: String?,
  val uniqueId: String = UUID.randomUUID().toString()
) {

}
