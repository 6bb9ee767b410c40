/*
 * Calls FormValidator.validateOtherInput with a Robolectric context, so the error text can be read
 * from string resources. The "other" option is tried with a blank answer, a too-short one and a
 * long-enough one, and an option with another key is tried with an empty answer.
 */
package app.form

import android.app.Application
import app.validation.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.response.settings.OptionResponse

/**
 * The "other" answer of a form needs at least three characters of its own; any other option passes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormValidatorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val other = OptionResponse("other", "Other")

    @Test
    fun otherNeedsThreeCharactersAfterTrimming() {
        // Three spaces trim to nothing, so this returns an Error whose message is the
        // error_write_answer string; " ab " trims to two characters and still fails, while "abc"
        // has three and passes.
        val blank = FormValidator.validateOtherInput(other, "   ", context)
        assertEquals(context.getString(com.teltanix.driver.R.string.error_write_answer), (blank as ValidationResult.Error).message)
        assertEquals(true, FormValidator.validateOtherInput(other, " ab ", context) is ValidationResult.Error)
        assertEquals(ValidationResult.Valid, FormValidator.validateOtherInput(other, "abc", context))
        assertEquals(ValidationResult.Valid, FormValidator.validateOtherInput(OptionResponse("late", "Late"), "", context))
    }
}
