package app.analytics2

import android.content.Context
import com.segment.analytics.Properties

object Analytics {

    @JvmStatic
    @JvmOverloads
    fun track(eventName: String, context: Context, properties: Properties? = null) {
        app.analytics2.Analytics.with(context).s(eventName, properties)
    }

    @JvmStatic
    @JvmOverloads
    fun screen(eventName: String, context: Context, properties: Properties? = null) {
        app.analytics2.Analytics.with(context).w(eventName, properties)
    }

}
