/*
 * Gives each experience type a localized label and a matching API enum value.
 * localizeExperienceType gets its text through experienceTypeStringRes, so a label is changed only
 * in that mapping. toApiExperienceType is internal, and the driver experience mapping uses it when
 * it builds request items.
 */
package mp

import android.content.Context
import com.teltanix.driver.R
import com.teltanix.driver.signUp.enums.ExperienceType
import us.cylevik.client.request.driverSignUp.ApiExperienceType

/**
 * The text is read from the given Context's resources, so it follows that Context's current
 * locale.
 */
fun ExperienceType.localizeExperienceType(context: Context): String =
    context.getString(experienceTypeStringRes())

/**
 * The when has no else branch and must cover every case, so a new enum constant stops compilation
 * until a string resource is picked for it here.
 */
fun ExperienceType.experienceTypeStringRes(): Int =
    when (this) {
        ExperienceType.PARENT -> R.string.experience_parent
        ExperienceType.FOSTER_PARENT -> R.string.experience_foster_parent
        ExperienceType.NANNY_BABYSITTER -> R.string.experience_nanny_babysitter
        ExperienceType.DAYCARE_WORKER -> R.string.experience_daycare_worker
        ExperienceType.PRESCHOOL_K12_TEACHER -> R.string.experience_preschool_k12_teacher
        ExperienceType.PRESCHOOL_K12_AID -> R.string.experience_preschool_k12_aid
        ExperienceType.STUDENT_DRIVER -> R.string.experience_student_driver
        ExperienceType.EXTRACURRICULAR_INSTRUCTOR -> R.string.experience_extracurricular_instructor
        ExperienceType.CAMP_COUNSELOR -> R.string.experience_camp_counselor
        ExperienceType.CNA_NURSE -> R.string.experience_cna_nurse
        ExperienceType.DOCTOR -> R.string.experience_doctor
        ExperienceType.PARATRANSIT_DRIVER -> R.string.experience_paratransit_driver
        ExperienceType.CAREGIVER_FOR_FAMILY -> R.string.experience_caregiver_for_family
        ExperienceType.CAREGIVER_FOR_SENIORS -> R.string.experience_caregiver_for_seniors
        ExperienceType.VOLUNTEER_WITH_CHILDREN -> R.string.experience_volunteer_with_children
        ExperienceType.VOLUNTEER_WITH_SENIORS -> R.string.experience_volunteer_with_seniors
        // This is the last of seventeen branches, and the API mapping below lists the same
        // constants in the same order.
        ExperienceType.VOLUNTEER_WITH_DISABLED -> R.string.experience_volunteer_with_disabled
    }

/**
 * Each constant maps to the API constant of the same name. Because the mapping is written out,
 * renaming a constant on either side shows up as a compile error rather than as a mismatched
 * value.
 */
internal fun ExperienceType.toApiExperienceType(): ApiExperienceType =
    when (this) {
        ExperienceType.PARENT -> ApiExperienceType.PARENT
        ExperienceType.FOSTER_PARENT -> ApiExperienceType.FOSTER_PARENT
        ExperienceType.NANNY_BABYSITTER -> ApiExperienceType.NANNY_BABYSITTER
        ExperienceType.DAYCARE_WORKER -> ApiExperienceType.DAYCARE_WORKER
        ExperienceType.PRESCHOOL_K12_TEACHER -> ApiExperienceType.PRESCHOOL_K12_TEACHER
        ExperienceType.PRESCHOOL_K12_AID -> ApiExperienceType.PRESCHOOL_K12_AID
        ExperienceType.STUDENT_DRIVER -> ApiExperienceType.STUDENT_DRIVER
        ExperienceType.EXTRACURRICULAR_INSTRUCTOR -> ApiExperienceType.EXTRACURRICULAR_INSTRUCTOR
        ExperienceType.CAMP_COUNSELOR -> ApiExperienceType.CAMP_COUNSELOR
        ExperienceType.CNA_NURSE -> ApiExperienceType.CNA_NURSE
        ExperienceType.DOCTOR -> ApiExperienceType.DOCTOR
        ExperienceType.PARATRANSIT_DRIVER -> ApiExperienceType.PARATRANSIT_DRIVER
        ExperienceType.CAREGIVER_FOR_FAMILY -> ApiExperienceType.CAREGIVER_FOR_FAMILY
        ExperienceType.CAREGIVER_FOR_SENIORS -> ApiExperienceType.CAREGIVER_FOR_SENIORS
        ExperienceType.VOLUNTEER_WITH_CHILDREN -> ApiExperienceType.VOLUNTEER_WITH_CHILDREN
        ExperienceType.VOLUNTEER_WITH_SENIORS -> ApiExperienceType.VOLUNTEER_WITH_SENIORS
        ExperienceType.VOLUNTEER_WITH_DISABLED -> ApiExperienceType.VOLUNTEER_WITH_DISABLED
    }
