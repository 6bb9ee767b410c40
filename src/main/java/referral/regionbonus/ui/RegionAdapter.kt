/*
 * Shows RegionBonusItem rows through BaseRecyclerAdapter, giving each view holder a new
 * RegionItemView.
 */
package referral.regionbonus.ui

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.referral.regionBonuses.adapterRegions.RegionItemView
import us.cylevik.common.view.ItemViewHolder

/**
 * Adapter to show region item view.
 */
class RegionAdapter : BaseRecyclerAdapter<RegionBonusItem, RegionItemView>(){

    /**
     * viewType is not read, so every row gets the same kind of view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val view = RegionItemView(context)
        return ItemViewHolder(view)
    }
}
