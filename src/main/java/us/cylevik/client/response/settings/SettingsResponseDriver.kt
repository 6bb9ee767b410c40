/*
 * Wraps the optional settings container and derives from it whether the driver is paused.
 */
package us.cylevik.client.response.settings

import us.cylevik.client.data.ClientObject

class SettingsResponseDriver(
    val settings: SettingsContainerResponse?
) : ClientObject()

/**
 * True only when the pause reason text is present and not blank, so "  " gives false; a null
 * anywhere in the chain also gives false.
 */
fun SettingsResponseDriver.driverIsPaused() =
    settings?.driverPausedInfo?.reasonText?.isNullOrBlank()?.not() ?: false
