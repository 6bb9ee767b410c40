/*
 * Analytics event named "Added Trip to Cart", exposing the caller-supplied property map.
 */
package app.analytics.events

import analytics.AnalyticsEvent

class AddedTripToCartEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "Added Trip to Cart"
}
