/*
 * Supplies city bonus rows to a recycler list; each view holder wraps a new CityBonusItemView
 * created from the parent view's context.
 */
package referral.cityBonus

import app.adapter.BaseRecyclerAdapter
import android.view.ViewGroup
import com.teltanix.driver.referral.regionBonuses.adapterCityBonuses.CityBonusItemView
import us.cylevik.common.view.ItemViewHolder

class CityBonusAdapter : BaseRecyclerAdapter<CityBonus, CityBonusItemView>() {
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = CityBonusItemView(parent.context)
        return ItemViewHolder(itemView)
    }
}
