/*
 * Sends screen and track events to the Segment Analytics client, copying any event properties into
 * a Segment Properties payload. Both entry points go through one send path, and a flag picks
 * screen or track.
 */
package analytics

import android.content.Context
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SegmentEventSink(
    private var context: Context
) : EventSink {

    override fun sendScreen(event: AnalyticsEvent) {
        send(event, false)
    }

    override fun sendTrack(event: AnalyticsEvent) {
        send(event, true)
    }

    private fun send(event: AnalyticsEvent, track: Boolean) {
        // Null properties give a null payload rather than an empty one.
        val payload = event.properties?.let { props ->
            Properties().apply {
                props.forEach { put(it.key, it.value) }
            }
        }

        if (track) {
            Analytics.with(context).track(event.name, payload)
        } else {
            Analytics.with(context).screen(event.name, payload)
        }
    }
}
