package analytics

/**
 * properties may be null; sinks then send a null payload.
 */
interface AnalyticsEvent {

    /** The event name. */
    val name: String

    /** Optional event properties. */
    val properties: Map<String, Any?>?
}
