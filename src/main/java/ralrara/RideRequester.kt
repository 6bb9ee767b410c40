/*
 * Sends a promotions view event through the EventSink's sendTrack path.
 */
package ralrara

import analytics.EventSink
import promotion.analytics.PromotionsViewEvent

class RideRequester(private val dispatcher: EventSink) {

    fun dispatchDefault() {
        dispatcher.sendTrack(
            PromotionsViewEvent()
        )
    }
}
