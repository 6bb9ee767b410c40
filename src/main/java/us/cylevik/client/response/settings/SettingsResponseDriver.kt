package us.cylevik.client.response.settings

/**
 * A driver counts as paused only when reasonText is non-blank, and a null at any level gives
 * false.
 */
fun SettingsResponseDriver.driverIsPaused() =
    settings?.driverPausedInfo?.reasonText?.isNullOrBlank()?.not() ?: false
