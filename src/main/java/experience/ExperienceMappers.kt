/*
 * Converts experience data between the display model ExperienceItem and the AddedExperienceItem
 * and DriverExperience types. Mapping to AddedExperienceItem fills gaps with defaults. Mapping
 * back to ExperienceItem also builds localized plural year strings, so it needs a Context.
 */
package experience

import android.content.Context
import app.extensions.intOrZero
import app.extensions2.getPluralString
import com.teltanix.driver.R
import com.teltanix.driver.signUp.enums.ExperienceType
import com.teltanix.driver.signUp.experienceAdd.model.AddedExperienceItem
import com.teltanix.driver.signUp.state.DriverExperience

/**
 * A null type becomes PARENT and both year counts go through intOrZero. uniqueId is carried over
 * so the entry keeps its identity across the round trip.
 */
fun ExperienceItem.toAddedExperienceItem(): AddedExperienceItem {
    return AddedExperienceItem(
        type = this.type ?: ExperienceType.PARENT,
        yearsExperience = this.yearsExperience.intOrZero(),
        yearsChildExperience = this.yearsChildExperience.intOrZero(),
        description = this.description,
        uniqueId = this.uniqueId
    )
}

/**
 * The plural strings are built from the year counts, so generalExperience and childExperience are
 * rebuilt on every conversion.
 */
fun AddedExperienceItem.toExperienceItem(context: Context): ExperienceItem {
    return ExperienceItem(
        type = this.type,
        yearsExperience = this.yearsExperience,
        yearsChildExperience = this.yearsChildExperience,
        generalExperience = context.getPluralString(R.plurals.years_experience, this.yearsExperience),
        childExperience = context.getPluralString(R.plurals.years_experience_children, this.yearsChildExperience),
        description = this.description,
        uniqueId = this.uniqueId
    )
}

/**
 * Uses the same field mapping as toExperienceItem, but reads from DriverExperience and keeps its
 * uniqueId.
 */
fun DriverExperience.toExperienceItemFromDriver(context: Context): ExperienceItem {
    return ExperienceItem(
        type = this.type,
        yearsExperience = this.yearsExperience,
        yearsChildExperience = this.yearsChildExperience,
        generalExperience = context.getPluralString(R.plurals.years_experience, this.yearsExperience),
        childExperience = context.getPluralString(R.plurals.years_experience_children, this.yearsChildExperience),
        description = this.description,
        uniqueId = this.uniqueId
    )
}
