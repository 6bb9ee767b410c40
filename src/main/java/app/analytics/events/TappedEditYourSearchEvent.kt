/*
 * Analytics event "Tapped Edit Your Search", exposing constructor-supplied properties.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class TappedEditYourSearchEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Tapped Edit Your Search"
}
