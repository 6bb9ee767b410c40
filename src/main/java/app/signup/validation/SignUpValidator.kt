package app.signup.validation

import android.content.Context
import app.assets.EmailValidator
import app.extensions.containsLetter
import app.validation.ValidationResult
import com.teltanix.driver.R

/**
 * Stateless; messages come from string resources, so every call needs a Context.
 */
object SignUpValidator {
    /**
     * Validate @param[email] using [EmailValidator]
     *
     * @param context - Used to retrieve Strings
     */
    fun validateEmail(email: String, context: Context) =
        when (val validationResult = EmailValidator.validateEmail(email, context)) {
            is ValidationResult.Valid -> validationResult
            is ValidationResult.Error -> {
                // Every email error gets this one sign-up message, whatever EmailValidator
                // flagged.
                val text = context.getString(R.string.please_enter_valid_email)
                validationResult.withMessage(text)
            }
        }

    /**
     * Validates that @param[name] is not blank and passes [containsLetter].
     *
     * @param context - Used to retrieve Strings
     */
    fun validateName(name: String, context: Context) =
        if (name.isNotBlank() && name.containsLetter()) ValidationResult.Valid
        else {
            // Blank names and names failing containsLetter share this single message.
            val text = context.getString(R.string.please_enter_name)
            ValidationResult.Error(text)
        }
}
