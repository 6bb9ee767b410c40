package us.cylevik.client.response

class DriverPausedInfo(
    val paused: Boolean?,
    val title: String?,
    val message: String?,
    val ctaButtonText: String?,
    val ctaLink: String?
)
