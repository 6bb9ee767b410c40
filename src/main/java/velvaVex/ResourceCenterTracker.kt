/*
 * Sends a ViewedResourceCenterEvent screen event through the EventSink, carrying the stored
 * driver's slug or an empty string when there is no driver.
 */
package velvaVex

import analytics.EventSink
import app.driver.profile2.DriverHomeInfo
import events.ViewedResourceCenterEvent

class ResourceCenterTracker(
    private val dispatcher: EventSink,
    private val preferences: DriverHomeInfo,
){
    fun trackResourceCenterViewed() {
        val params = mapOf("velvaVex" to (preferences.getDriver()?.slug ?: ""))
        dispatcher.sendScreen(ViewedResourceCenterEvent(params))
    }
}
