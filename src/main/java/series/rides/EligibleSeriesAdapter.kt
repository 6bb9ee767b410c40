/*
 * Paging RecyclerView adapter that shows each SeriesRideModel in a new EligibleSeriesCardView
 * wrapped in an ItemViewHolder. It diffs pages by uuid for identity and by full equality for
 * content.
 */
package series.rides

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BasePagingRecyclerAdapter
import com.teltanix.driver.marketplace.promotionEligibleRides.series.adapter.EligibleSeriesCardView
import us.cylevik.common.view.ItemViewHolder

class EligibleSeriesAdapter :
    BasePagingRecyclerAdapter<SeriesRideModel, EligibleSeriesCardView>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(EligibleSeriesCardView(parent.context))
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SeriesRideModel> =
            object : DiffUtil.ItemCallback<SeriesRideModel>() {
                override fun areItemsTheSame(oldItem: SeriesRideModel, newItem: SeriesRideModel): Boolean {
                    // Two rows count as the same item when their uuid matches, even if other
                    // fields differ.
                    return oldItem.uuid == newItem.uuid
                }

                override fun areContentsTheSame(oldItem: SeriesRideModel, newItem: SeriesRideModel): Boolean {
                    // Uses data-class equality over all fields. For example, the same uuid with a
                    // new estEarnings is reported as changed content.
                    return oldItem == newItem
                }
            }
    }
}
