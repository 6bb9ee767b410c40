package app.quarovel

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.documents.training.adapter.QuaroVelView
import us.cylevik.common.view.ItemViewHolder

class QuaroVelAdapter : BaseRecyclerAdapter<QuaroVel, QuaroVelView>() {
    /**
     * Every row uses the same QuaroVelView, so viewType is ignored and one holder type serves
     * all items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context

        val view = QuaroVelView(context)

        return ItemViewHolder(view)
    }
}
