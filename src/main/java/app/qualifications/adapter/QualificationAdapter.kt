/*
 * Shows QualItem entries in a recycler list; each new holder wraps a fresh QualRowView made with
 * the parent's context, while item binding is left to BaseRecyclerAdapter.
 */
package app.qualifications.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.profile.qualifications.model.QualItem
import com.teltanix.driver.profile.qualifications.viewItem.QualRowView
import us.cylevik.common.view.ItemViewHolder

class QualificationAdapter : BaseRecyclerAdapter<QualItem, QualRowView>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder =
        ItemViewHolder(QualRowView(parent.context))
}
