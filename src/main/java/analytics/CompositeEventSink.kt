package analytics

/**
 * [CompositeEventSink] aggregates several [EventSink]s into one,
 * forwarding every event to each of them.
 */
class CompositeEventSink(
    private vararg val dispatchers: EventSink
) : EventSink {

    /**
     * Sinks run in constructor order; an exception from one stops the later ones.
     */
    override fun sendScreen(event: AnalyticsEvent) {
        dispatchers.forEach { it.sendScreen(event) }
    }

    override fun sendTrack(event: AnalyticsEvent) {
        dispatchers.forEach { it.sendTrack(event) }
    }
}
