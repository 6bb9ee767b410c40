/*
 * Hands out the analytics event sink obtained from a given Context.
 */
package app.driver.profile2

import analytics.EventSink
import android.content.Context
import extensions.getAnalytics

class CacheProvider() {
    fun provideCache(ctx: Context): EventSink = getAnalytics(ctx)
}
