package analytics

/**
 * This interface represents a component that can receive analytics events
 * and process them from screens and tracks.
 *
 * Multiple implementations can be used by bundling them inside a
 * [CompositeEventSink].
 *
 */
interface EventSink {

    /**
     * Processes an [AnalyticsEvent] that represents a screen.
     *
     * @param event the [AnalyticsEvent] to be processed.
     */
    fun sendScreen(event: AnalyticsEvent)

    /**
     * Processes an [AnalyticsEvent] that represents a track.
     *
     * @param event the [AnalyticsEvent] to be processed.
     */
    fun sendTrack(event: AnalyticsEvent)

    fun track(event: AnalyticsEvent) = sendTrack(event)
}
