/*
 * Holds stateless form checks, each returning ValidationResult.Valid or an Error whose message
 * comes from string resources through the given Context; the checks do not depend on one another.
 */
package app.form

import android.content.Context
import app.extensions2.getStringWithArgs
import us.cylevik.client.response.settings.OptionResponse
import com.teltanix.driver.R
import app.validation.ValidationResult

object FormValidator {
    
    fun validateFirstName(name: String, context: Context): ValidationResult {
        return if (name.isBlank()) {
            ValidationResult.Error(context.getStringWithArgs(R.string.error_enter_first_name))
        } else {
            ValidationResult.Valid
        }
    }
    
    fun validateOption(option: OptionResponse?, context: Context): ValidationResult {
        return if (option == null) {
            ValidationResult.Error(context.getStringWithArgs(R.string.error_select_option))
        } else {
            ValidationResult.Valid
        }
    }
    
    fun validateOtherInput(
        option: OptionResponse?,
        otherInput: String,
        context: Context
    ): ValidationResult {
        // No option, or any key other than "other", leaves the free text unchecked and returns
        // Valid.
        val isOtherSelected = option?.key == "other"
        
        return when {
            isOtherSelected && otherInput.isBlank() -> ValidationResult.Error(
                context.getStringWithArgs(R.string.error_write_answer)
            )
            // Blank is tested first, so whitespace-only input gets the write-answer message;
            // otherwise the trimmed text needs 3 characters, e.g. " ab " trims to "ab", length 2,
            // and fails.
            isOtherSelected && otherInput.trim().length < 3 -> ValidationResult.Error(
                context.getStringWithArgs(R.string.error_message_x_chars_required, 3)
            )
            else -> ValidationResult.Valid
        }
    }
}
