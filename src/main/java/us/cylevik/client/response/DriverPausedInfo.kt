/*
 * Why the driver is paused, plus call-to-action texts and a link.
 */
package us.cylevik.client.response

class DriverPausedInfo(
    val reasonText: String?,
    val ctaDescription: String?,
    val ctaHelpText: String?,
    val ctaButtonText: String?,
    val ctaLink: String?
)
