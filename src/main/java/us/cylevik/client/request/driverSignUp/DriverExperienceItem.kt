package us.cylevik.client.request.driverSignUp

/**
 * One experience entry: its category, total years, years with children and an optional
 * description.
 */
class DriverExperienceItem(
        val type: ApiExperienceType,
        val experienceYears: Int,
        val directChildExperienceYears: Int,
        val description: String?
)
