package app.signup.stale

/**
 * Describes whether an applicant is active or stale.
 */
enum class ApplicantStatus {
    /**
     * The applicant data has been reset.
     */
    APPLICANT_STALE,

    /**
     * The applicant data is active. No reset has happened.
     */
    APPLICANT_ACTIVE
}
