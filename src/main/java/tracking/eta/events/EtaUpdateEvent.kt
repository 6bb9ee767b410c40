package tracking.eta.events

import analytics.AnalyticsEvent

/**
 * The driver's estimated arrival at a stop, in minutes before the planned arrival.
 */
class EtaUpdateEvent(override val properties: Map<String, Any>) : AnalyticsEvent {
    override val name: String = "ETA Update"
}
