/*
 * Banner text, hex text and background colors, and a call-to-action button text and link.
 */
package us.cylevik.client.response.marketplace

class RideBanner(
    val text: String?,
    val hexColorText: String?,
    val hexColorBackground: String?,
    val ctaButtonText: String?,
    val ctaLink: String?
)
