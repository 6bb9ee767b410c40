/*
 * Builds the referral header row and hands each new row view the listener for its learn-more and
 * invite clicks.
 */
package app.referral.header

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.referral.feed.adapterHeader.ReferralHeaderItemView
import us.cylevik.common.view.ItemViewHolder

class ReferralHeaderAdapter : BaseRecyclerAdapter<ReferralBonuses, ReferralHeaderItemView>() {

  private var listener: ReferralHeaderListener? = null

  /**
   * The listener is passed only at creation, so setListener must be called before rows are created
   * for them to receive it.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.context.let { context ->
    ItemViewHolder(ReferralHeaderItemView(context, listener))
  }

  fun setListener(listener: ReferralHeaderListener?) {
    this.listener = listener
  }
}
