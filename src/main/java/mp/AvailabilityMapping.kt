/*
 * Turns sign-up availability choices into UI string resources and into the availability flags of
 * the sign-up request.
 */
package mp

import com.teltanix.driver.R
import com.teltanix.driver.signUp.enums.SignUpAvailability
import us.cylevik.client.request.driverSignUp.Availability

fun SignUpAvailability.availabilityStringRes(): Int =
    when (this) {
        SignUpAvailability.SCHOOL_MORNINGS -> R.string.school_day_mornings
        SignUpAvailability.SCHOOL_AFTERNOONS -> R.string.school_day_afternoons
        SignUpAvailability.SCHOOL_EVENINGS -> R.string.school_day_evenings
        SignUpAvailability.WEEKENDS -> R.string.weekends
    }

fun List<SignUpAvailability>.toApiAvailability(): Availability {
    // The arguments are positional: weekends, mornings, afternoons, evenings. Duplicates in the
    // list change nothing, and an empty list gives all false.
    return Availability(
        contains(SignUpAvailability.WEEKENDS),
        contains(SignUpAvailability.SCHOOL_MORNINGS),
        contains(SignUpAvailability.SCHOOL_AFTERNOONS),
        contains(SignUpAvailability.SCHOOL_EVENINGS),
    )
}
