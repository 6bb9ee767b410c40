/*
 * Reports promotion interactions. Each method wraps the promotion uuid under the key promotionId
 * in its own event and sends it through the dispatcher: screen events for accept, decline and
 * view, and a track event for expiry.
 */
package app.promotions2

import analytics.EventSink as EventDispatcher
import promotion.analytics.ExitedPromotionDetailsEvent
import promotion.analytics.PromotionDetailsEvent
import promotion.analytics.TappedPromotionGoToAvailableRidesEvent
import promotion.analytics.TappedPromotionTermsEvent

class PromotionActions(
  private val dispatcher: EventDispatcher
) {
  fun acceptPromotion(uuid: String) {
    // Method names and event classes differ, for example viewPromotion sends
    // TappedPromotionTermsEvent, so trace analytics by the event class.
    dispatcher.sendScreen(TappedPromotionGoToAvailableRidesEvent(mapOf("promotionId" to uuid)))
  }

  fun declinePromotion(uuid: String) {
    dispatcher.sendScreen(ExitedPromotionDetailsEvent(mapOf("promotionId" to uuid)))
  }

  fun viewPromotion(uuid: String) {
    dispatcher.sendScreen(TappedPromotionTermsEvent(mapOf("promotionId" to uuid)))
  }

  fun expirePromotion(uuid: String) {
    dispatcher.sendTrack(PromotionDetailsEvent(mapOf("promotionId" to uuid)))
  }
}
