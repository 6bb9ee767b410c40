/*
 * Says whether a health check is required and carries the health and vehicle check HTML.
 */
package us.cylevik.client.response.settings

class DailySafetyCheck(
    val healthCheckRequired: Boolean,
    val healthCheckContentHtml: String,
    val vehicleCheckContentHtml: String,
)
