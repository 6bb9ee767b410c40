/*
 * Keeps one shared FirebaseAnalytics instance, created on the first getAnalytics call and returned
 * on every later call.
 */
package app.analytics3

import app.analytics.ext.AnalyticsHost
import app.analytics.ext.getAnalyticsInstance
import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
private var analytics: FirebaseAnalytics? = null
private val lock = Any()

// Lazily created once, double-checked under the lock
fun AnalyticsHost.getAnalytics(): FirebaseAnalytics {
    if (analytics == null) {
        synchronized(lock) {
            if (analytics == null) {
                // The context comes from AnalyticsHost.instance, not from the receiver.
                analytics = FirebaseAnalytics.getInstance(AnalyticsHost.instance.getAnalyticsInstance().context)
            }
        }
    }
    return analytics!!
}
