package us.cylevik.client.response

class DriverPausedInfo(
    val reasonText: String?,
    val title: String?,
    val message: String?,
    val ctaButtonText: String?,
    val ctaLink: String?
)
