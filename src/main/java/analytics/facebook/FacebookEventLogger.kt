/*
 * Sends three fixed app events. It reuses one AppEventsLogger per context class name, held in a
 * map that lasts as long as this object.
 */
package analytics.facebook

import android.content.Context
import android.os.Bundle
import java.util.HashMap
import com.facebook.appevents.AppEventsLogger

/**
 * Logs app events with a logger cached per context class.
 */
object FacebookEventLogger {

    private val loggerCache = HashMap<String, AppEventsLogger>()

    /**
     * A logger is built from the first context seen for a class. Later contexts of that same class
     * get that logger back instead of a new one.
     */
    private fun getLogger(context: Context): AppEventsLogger {
        val cacheKey = context.javaClass.name

        if (!loggerCache.containsKey(cacheKey)) {
            loggerCache[cacheKey] = AppEventsLogger.newLogger(context)
        }

        return loggerCache[cacheKey]!!
    }

    fun logRegistration(context: Context) {
        getLogger(context).logEvent("fb_mobile_complete_registration")
    }

    fun logContact(context: Context) {
        val params = Bundle()
        // The Contact event always carries this one fixed registration-method parameter.
        params.putString("fb_registration_method", "App")
        getLogger(context).logEvent("Contact", params)
    }

    fun logContentView(context: Context) {
        getLogger(context).logEvent("fb_mobile_content_view")
    }
}
