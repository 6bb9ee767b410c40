/*
 * Builds the home screen list by mapping each HomeListItem's ViewType to its own item view, and
 * passes the stored HomeListener to the views that take one. getItemViewType returns the enum
 * ordinal, and onCreateViewHolder turns it back into the enum by indexing ViewType.values(). Each
 * check-in/resume operation finds the card by scanning for the first CHECK_IN_RESUME item.
 * updateCheckInResume and setCheckInResumeState change that item's state in place and pass it to
 * replaceItem, while refreshCheckInResume removes it. setListener should run before any view
 * holder is created, because each view gets the listener value current at that moment.
 */
package app.home

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.home.HomeListItem.ViewType
import app.home.HomeListItem.ViewType.*
import com.teltanix.driver.home.homeScreen.adapter.actionCard.HomeActionCardItemView
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.CheckInNow
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.CheckInSoon
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.ResumeRide
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState.StartRide
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.HomeCheckInResumeCardItemView
import com.teltanix.driver.home.homeScreen.adapter.connectors.BackgroundConnectorItemView
import com.teltanix.driver.home.homeScreen.adapter.connectors.RoundedConnectorItemView
import com.teltanix.driver.home.homeScreen.adapter.documentMessages.HomeMessagesItemView
import com.teltanix.driver.home.homeScreen.adapter.earnings.HomeEarningsItemView
import com.teltanix.driver.home.homeScreen.adapter.generalMessages.GeneralMessageItemView
import com.teltanix.driver.home.homeScreen.adapter.header.HomeHeaderItemView
import com.teltanix.driver.home.homeScreen.adapter.infoCard.HomeInfoCardItemView
import com.teltanix.driver.home.homeScreen.adapter.pausedCard.PausedActionCardView
import com.teltanix.driver.home.homeScreen.adapter.promotions.HomePromotionsItemView
import com.teltanix.driver.home.homeScreen.adapter.referral.HomeReferralItemView
import com.teltanix.driver.home.homeScreen.adapter.tutorialCard.HomeTutorialCardItemView
import us.cylevik.common.view.ItemViewHolder

class HomeAdapter : BaseRecyclerAdapter<HomeListItem, HomeHeaderItemView>() {

    /**
     * May be null; views constructed while it is null receive null.
     */
    private var listener: HomeListener? = null

    /**
     * Sets buttonInProgress to resumed on the check-in/resume card but leaves a CheckInSoon state
     * unchanged. Does nothing when no CHECK_IN_RESUME item exists or its state is null.
     */
    fun updateCheckInResume(resumed: Boolean) {
        val index = items.indexOfFirst { it.viewType == CHECK_IN_RESUME }.takeIf { it != -1 }
            ?: return
        val item = items[index]
        val state = item.checkInResumeState ?: return
        item.checkInResumeState = when (state) {
            is CheckInSoon -> state
            is CheckInNow -> state.copy(buttonInProgress = resumed)
            is ResumeRide -> state.copy(buttonInProgress = resumed)
            is StartRide -> state.copy(buttonInProgress = resumed)
            else -> throw NoWhenBranchMatchedException()
        }
        // The item was changed in place, so replaceItem gets the same object back at the same
        // index.
        replaceItem(item, index)
    }

    /**
     * Replaces the card's state outright, whereas updateCheckInResume only changes the progress
     * flag. Does nothing if the list holds no CHECK_IN_RESUME item.
     */
    fun setCheckInResumeState(state: CheckInResumeState) {
        val index = items.indexOfFirst { it.viewType == CHECK_IN_RESUME }.takeIf { it != -1 } ?: return
        val item = items[index]
        item.checkInResumeState = state
        replaceItem(item, index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the ordinal from getItemViewType, so for example 5 maps back to
        // CHECK_IN_RESUME. The when covers every enum value, so it needs no else branch.
        return when (ViewType.values()[viewType]) {
            HEADER -> ItemViewHolder(HomeHeaderItemView(parent.context))
            MESSAGES -> ItemViewHolder(HomeMessagesItemView(parent.context, listener))
            GENERAL_MESSAGE -> ItemViewHolder(GeneralMessageItemView(parent.context, listener))
            PAUSE_ACTION_CARD -> ItemViewHolder(PausedActionCardView(parent.context, listener))
            ACTION_CARD -> ItemViewHolder(HomeActionCardItemView(parent.context, listener))
            CHECK_IN_RESUME ->
                ItemViewHolder(HomeCheckInResumeCardItemView(parent.context, listener))
            TUTORIAL_CARD ->
                ItemViewHolder(HomeTutorialCardItemView(parent.context, listener))
            PROMOTIONS ->
                ItemViewHolder(HomePromotionsItemView(parent.context, listener))
            // Earnings, header and both connector views are built without the listener.
            EARNINGS ->
                ItemViewHolder(HomeEarningsItemView(parent.context))
            INFO_CARD ->
                ItemViewHolder(HomeInfoCardItemView(parent.context, listener))
            REFERRAL_CARD ->
                ItemViewHolder(HomeReferralItemView(parent.context, listener))
            ROUNDED_CONNECTOR ->
                ItemViewHolder(RoundedConnectorItemView(parent.context))
            BACKGROUND_CONNECTOR ->
                ItemViewHolder(BackgroundConnectorItemView(parent.context))
        }
    }

    /**
     * Removes the first CHECK_IN_RESUME item from the list and does nothing when none is present.
     */
    fun refreshCheckInResume() {
        val index = items.indexOfFirst { it.viewType == CHECK_IN_RESUME }.takeIf { it != -1 } ?: return
        removeAt(index)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    /**
     * Only affects view holders created afterwards, because existing views keep the reference they
     * were constructed with.
     */
    fun setListener(homeListener: HomeListener?) {
        listener = homeListener
    }
}
