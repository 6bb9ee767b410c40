/*
 * Recycler adapter for PaymentRecord items. Each view holder wraps a new OtherPaymentsItemView
 * built from the parent's context, and viewType is ignored, so every row uses the same view.
 */
package payments

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.history.weeklyReport.adapterOtherPayments.OtherPaymentsItemView
import us.cylevik.common.view.ItemViewHolder

class OtherPaymentsAdapter : BaseRecyclerAdapter<PaymentRecord, OtherPaymentsItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(OtherPaymentsItemView(parent.context))
    }

}
