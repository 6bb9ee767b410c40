/*
 * Experience categories for a driver applicant. Gson uses the label in each SerializedName, not
 * the constant name. For example, JSON "Foster Parent" maps to FOSTER_PARENT and back, so renaming
 * a constant leaves the wire value unchanged.
 */
package us.cylevik.client.request.driverSignUp

import com.google.gson.annotations.SerializedName

enum class ApiExperienceType {
    @SerializedName("Parent")
    PARENT,
    @SerializedName("Foster Parent")
    FOSTER_PARENT,
    @SerializedName("Nanny/Babysitter")
    NANNY_BABYSITTER,
    @SerializedName("Daycare Worker")
    DAYCARE_WORKER,
    /**
     * The label, not the constant name, must match the server text exactly, including the
     * "Preschool or K-12" wording.
     */
    @SerializedName("Preschool or K-12 Teacher")
    PRESCHOOL_K12_TEACHER,
    @SerializedName("Preschool or K-12 Aide")
    PRESCHOOL_K12_AID,
    /**
     * The wire label differs from the constant name: STUDENT_DRIVER is sent as "Student
     * Transportation Driver".
     */
    @SerializedName("Student Transportation Driver")
    STUDENT_DRIVER,
    @SerializedName("Extracurricular Instructor")
    EXTRACURRICULAR_INSTRUCTOR,
    @SerializedName("Camp Counselor")
    CAMP_COUNSELOR,
    @SerializedName("CNA/Nurse")
    CNA_NURSE,
    @SerializedName("Doctor")
    DOCTOR,
    @SerializedName("Paratransit Driver")
    PARATRANSIT_DRIVER,
    @SerializedName("Caregiver for Family Member")
    CAREGIVER_FOR_FAMILY,
    @SerializedName("Caregiver for Seniors")
    CAREGIVER_FOR_SENIORS,
    @SerializedName("Volunteer with Children")
    VOLUNTEER_WITH_CHILDREN,
    @SerializedName("Volunteer with Seniors")
    VOLUNTEER_WITH_SENIORS,
    @SerializedName("Volunteer with Disabled")
    VOLUNTEER_WITH_DISABLED,
}
