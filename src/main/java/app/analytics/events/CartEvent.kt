/*
 * Analytics event named "Cart", carrying the caller's non-null property values.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class CartEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Cart"
}
