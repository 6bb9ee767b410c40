/*
 * Analytics event with a fixed name; callers must pass properties, which may be null.
 */
package app.analytics.events4

import analytics.AnalyticsEvent

class TappedStartDocumentsEvent(override val properties: Map<String, Any?>?): AnalyticsEvent {
  override val name = "Tapped Start Documents"
}
