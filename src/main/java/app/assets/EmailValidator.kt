package app.assets

import android.content.Context
import android.util.Patterns
import app.extensions2.toLowerCaseDefault
import app.resources.StringIds
import app.validation.ValidationResult

object EmailValidator {

    /**
     * Checks that the trimmed email is not empty and matches Android's Patterns.EMAIL_ADDRESS.
     */
    private fun isValidEmailFormat(email: CharSequence) = email.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * Validates the email format and its top-level domain against the IANA root domains list.
     */
    fun validateEmail(email: String,context:Context, showTryAgain: Boolean = true): ValidationResult {
        // Validate email format first
        if (!isValidEmailFormat(email)) {
            // showTryAgain only selects which message variant is shown.
            val i = if (showTryAgain) StringIds.invalid_email_format_try_again else StringIds.invalid_email
            return ValidationResult.Error(context.getString(i))
        }
        val domain = email.substringAfterLast(".").trim().toString().toLowerCaseDefault()
         val result = IanaRootDomainsProvider.getIanaRootDomains(context).validDomains.contains(domain)
        // A domain found in the list is valid; otherwise a domain error, with or without the
        // try-again wording.
        return if (result)  ValidationResult.Valid
        else
            ValidationResult.Error(context.getString( if (showTryAgain) StringIds.invalid_email_domain_try_again else StringIds.invalid_email_domain ))

    }
}
