/*
 * Builds the same one-entry push_notifications_enabled map as the driver version, placed under
 * organizer instead.
 */
package us.cylevik.client.request

class UpdatePushEnabledRequestParent(enabled: Boolean) {
  @Suppress("unused")
  var organizer: Map<String, Boolean?>? = mapOf(
      "push_notifications_enabled" to enabled
  )
}
