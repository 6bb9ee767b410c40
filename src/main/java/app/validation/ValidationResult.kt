/*
 * Either the shared Valid object or an Error carrying a message.
 */
package app.validation

sealed class ValidationResult {
    object Valid : ValidationResult()

    data class Error(val message: String) : ValidationResult() {
        fun withMessage(text: String): Error = copy(message = text)
    }
}
