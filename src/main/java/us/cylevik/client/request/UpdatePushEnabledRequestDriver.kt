/*
 * Puts the push flag into a one-entry map under driver, keyed push_notifications_enabled.
 */
package us.cylevik.client.request

class UpdatePushEnabledRequestDriver(enabled: Boolean) {
  @Suppress("unused")
  var driver: Map<String, Boolean?>? = mapOf(
      "push_notifications_enabled" to enabled
  )
}
