/*
 * Describes one row of the home list as a viewType tag plus optional payloads. Every payload
 * defaults to null, and nothing in this class ties a payload to the viewType. checkInResumeState
 * is the only var, which lets HomeAdapter swap the card's state without rebuilding the item.
 */
package app.home

import app.driver.items.ItemList
import app.card.CardModel
import app.marketplace.banner.Banner
import app.promo2.ActionDescription
import app.referral.model.ReferralAmount
import app.stats.StatsHolder
import app.ui.header.HeaderModel
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState
import home.messages.HomeMessageList
import ride.tutorial.TutorialItem
import shortcuts.ShortcutItem

class HomeListItem(
    val messagesItem: HomeMessageList? = null,
    val header: HeaderModel? = null,
    val actionItem: ShortcutItem? = null,
    val tutorialItem: TutorialItem? = null,
    var checkInResumeState: CheckInResumeState? = null,
    val promoItems: ItemList? = null,
    val earnings: StatsHolder? = null,
    val infoItem: CardModel? = null,
    val referralItem: ReferralAmount? = null,
    val pausedItem: ActionDescription? = null,
    val generalMessageItem: Banner? = null,
    val viewType: ViewType
) {

    /**
     * HomeAdapter uses these ordinals as numeric RecyclerView view types, so reordering the
     * constants renumbers the types.
     */
    enum class ViewType {
        HEADER,
        MESSAGES,
        GENERAL_MESSAGE,
        PAUSE_ACTION_CARD,
        ACTION_CARD,
        CHECK_IN_RESUME,
        TUTORIAL_CARD,
        PROMOTIONS,
        EARNINGS,
        INFO_CARD,
        REFERRAL_CARD,
        ROUNDED_CONNECTOR,
        BACKGROUND_CONNECTOR,
    }
}
