package tracking

import android.content.Context
import app.analytics2.Analytics

/**
 * A named analytics event without properties, tracked through Segment.
 */
class EventTracker(private val eventName: String) {

    fun track(context: Context) {
        Analytics.track(eventName, context)
    }
}
