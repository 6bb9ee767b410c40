/*
 * Turns notifications for urgent rides on or off for the driver.
 */
package us.cylevik.client.request.settings

class UrgentRideSettingsRequest(
    val urgentRideNotificationsEnabled: Boolean
)
