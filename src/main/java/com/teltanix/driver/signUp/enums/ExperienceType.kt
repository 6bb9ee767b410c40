/*
 * Closed set of experience kinds: AddExperienceViewModel treats eight as childcare types and two
 * as senior types, and the picker sheet offers every value in declaration order.
 */
package com.teltanix.driver.signUp.enums

import androidx.annotation.Keep

/**
 * Type values for experience added during the Signup process
 */
@Keep
enum class ExperienceType {
    PARENT,
    FOSTER_PARENT,
    NANNY_BABYSITTER,
    DAYCARE_WORKER,
    PRESCHOOL_K12_TEACHER,
    PRESCHOOL_K12_AID,
    STUDENT_DRIVER,
    EXTRACURRICULAR_INSTRUCTOR,
    CAMP_COUNSELOR,
    CNA_NURSE,
    DOCTOR,
    PARATRANSIT_DRIVER,
    CAREGIVER_FOR_FAMILY,
    CAREGIVER_FOR_SENIORS,
    VOLUNTEER_WITH_CHILDREN,
    VOLUNTEER_WITH_SENIORS,
    VOLUNTEER_WITH_DISABLED,
}
