/*
 * Analytics event with a fixed name; properties are optional here and fall back to null.
 */
package app.analytics.events4

import analytics.AnalyticsEvent

class TappedStartCareDriverTrainingEvent(override val properties: Map<String, Any?>? = null): AnalyticsEvent {
  override val name = "Tapped Start CareDriver Training"
}
