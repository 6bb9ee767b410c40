/*
 * Carries a message text with optional details, which default to null.
 */
package claims

class InfoMessage(
    val message: String,
    val details: String? = null,
)
