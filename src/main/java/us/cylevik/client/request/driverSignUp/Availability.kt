/*
 * Which time slots a sign-up applicant can drive: weekends and school times.
 */
package us.cylevik.client.request.driverSignUp

class Availability(
    val weekends: Boolean,
    val schoolMornings: Boolean,
    val schoolAfternoons: Boolean,
    val schoolEvenings: Boolean
)
