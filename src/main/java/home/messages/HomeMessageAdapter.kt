/*
 * RecyclerView adapter for home banners; each row is a new HomeMessageItemView wrapped in an
 * ItemViewHolder, with binding left to BaseRecyclerAdapter.
 */
package home.messages

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.home.homeScreen.adapter.documentMessages.HomeMessageItemView
import us.cylevik.common.view.ItemViewHolder

class HomeMessageAdapter : BaseRecyclerAdapter<HomeMessage, HomeMessageItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = HomeMessageItemView(parent.context)
        return ItemViewHolder(view)
    }
}
