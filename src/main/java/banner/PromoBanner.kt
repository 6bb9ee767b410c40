/*
 * Holds the text, colors and optional call-to-action of a promotional banner.
 */
package banner

class PromoBanner(
    val text: String,
    val textColor: Int,
    val backgroundColor: Int,
    val ctaButtonText: String?,
    val ctaLink: String?
)
