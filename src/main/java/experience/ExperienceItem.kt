/*
 * Holds one experience entry where every field is nullable except uniqueId, which defaults to a
 * new random UUID string per instance.
 */
package experience

import com.teltanix.driver.signUp.enums.ExperienceType
import java.util.UUID

data class ExperienceItem(
    val type: ExperienceType? = null,
    val yearsExperience: Int? = null,
    val yearsChildExperience: Int? = null,
    val generalExperience: String? = null,
    val childExperience: String? = null,
    val description: String? = null,
    val uniqueId: String = UUID.randomUUID().toString()
)
