/*
 * Holds one nullable flag: whether urgent ride notifications are enabled.
 */
package us.cylevik.client.response.settings

class UrgentRideSettingsResponse(
    val urgentRideNotificationsEnabled: Boolean?
)
