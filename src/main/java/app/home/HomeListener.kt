/*
 * Callback for the home list's item views, which HomeAdapter passes to each view that accepts a
 * listener. Most methods carry the payload of the card involved, while onDismissHeader and
 * onEarningsClicked take no argument.
 */
package app.home

import app.marketplace.banner.Banner
import app.promo2.ActionDescription
import app.card.CardModel
import app.promotions.progress.IncentiveProgress
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState
import home.messages.HomeMessage
import ride.tutorial.TutorialItem
import shortcuts.ShortcutItem

interface HomeListener {
    fun onDismissHeader()
    fun onCheckInResumeChanged(state: CheckInResumeState)
    fun onTutorialClicked(item: TutorialItem)
    fun onActionClicked(item: ShortcutItem)
    fun onGeneralMessageClicked(item: Banner)
    fun onPromoClicked(item: IncentiveProgress)
    fun onEarningsClicked()
    fun onMessageClicked(item: HomeMessage)
    fun onPausedClicked(item: ActionDescription)
    fun onInfoClicked(item: CardModel)
}
