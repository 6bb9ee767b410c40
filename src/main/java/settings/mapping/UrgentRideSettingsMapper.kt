/*
 * Builds an UrgentRideSettingsRequest that carries only notificationsEnabled.
 */
package settings.mapping

import us.cylevik.client.request.settings.UrgentRideSettingsRequest

fun NotificationSettings.toUrgentRideSettingsRequest() : UrgentRideSettingsRequest{
    return UrgentRideSettingsRequest(notificationsEnabled)
}
