/*
 * Recycler adapter typed to Int items and BulletPointView rows; onCreateViewHolder ignores
 * viewType and wraps a new BulletPointView in an ItemViewHolder.
 */
package signup.documents.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.documents.documentUpload.adapter.BulletPointView
import us.cylevik.common.view.ItemViewHolder

class BulletPointAdapter : BaseRecyclerAdapter<Int, BulletPointView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(BulletPointView(parent.context))
    }
}
