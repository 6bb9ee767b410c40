/*
 * Forwards track and screen events to Segment for the given context; JvmOverloads lets Java
 * callers omit properties, which then default to null.
 */
package app.analytics2

import android.content.Context
import com.segment.analytics.Properties

object Analytics {

    @JvmStatic
    @JvmOverloads
    fun track(eventName: String, context: Context, properties: Properties? = null) {
        com.segment.analytics.Analytics.with(context).track(eventName, properties)
    }

    @JvmStatic
    @JvmOverloads
    fun screen(eventName: String, context: Context, properties: Properties? = null) {
        com.segment.analytics.Analytics.with(context).screen(eventName, properties)
    }

}
