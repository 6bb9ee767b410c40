/*
 * Runs EmailValidator with a real app context so that its error results can be compared with the
 * exact resource strings. It covers an accepted address, an unknown top-level domain, and a
 * malformed address with the short message.
 */
package app.assets

import android.app.Application
import app.resources.StringIds
import app.validation.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailValidatorTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun acceptsAnAddressWithAKnownTopLevelDomain() {
        // Surrounding spaces and upper-case letters do not cause a refusal.
        assertEquals(ValidationResult.Valid, EmailValidator.validateEmail(" Dana.Rivera@Example.COM ", context))
    }

    @Test
    fun refusesAnUnknownTopLevelDomain() {
        val result = EmailValidator.validateEmail("dana.rivera@example.comm", context)
        // By default the domain error uses the try-again wording.
        assertEquals(ValidationResult.Error(context.getString(StringIds.invalid_email_domain_try_again)), result)
    }

    @Test
    fun refusesAMalformedAddressWithTheShortMessage() {
        // With showTryAgain false, a malformed address gets the plain invalid-email message.
        val result = EmailValidator.validateEmail("dana.rivera@", context, showTryAgain = false)
        assertEquals(ValidationResult.Error(context.getString(StringIds.invalid_email)), result)
    }
}
