/*
 * A driver counts as paused only when pause reason text exists and is not blank.
 */
package us.cylevik.client.response

import us.cylevik.client.response.settings.SettingsResponseDriver

fun SettingsResponseDriver.driverIsPaused(): Boolean {
    val reason = this.settings?.driverPausedInfo?.reasonText
    return !reason.isNullOrBlank()
}
