/*
 * Picks a row view for each TripSchedule item. getItemViewType returns the item's own viewType,
 * and onCreateViewHolder maps the default type to MySeriesRowView and the alternate type to
 * MySeriesInfoTextRowView.
 */
package app.myseries

import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter.BaseRecyclerAdapter
import app.trips.TripSchedule
import com.teltanix.driver.mySeries.list.view.MySeriesInfoTextRowView
import com.teltanix.driver.mySeries.list.view.MySeriesRowView
import us.cylevik.common.view.ItemViewHolder

class MySeriesAdapter : BaseRecyclerAdapter<TripSchedule, MySeriesRowView>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view: FrameLayout? = when(viewType) {
      TripSchedule.ViewTypes.defaultViewType -> {
        MySeriesRowView(parent.context)
      }

      TripSchedule.ViewTypes.altViewType -> {
        MySeriesInfoTextRowView(parent.context)
      }
      else -> null
    }
    // Any other view type leaves view null, so this line throws. Every item's viewType must be one
    // of the two ViewTypes values.
    return ItemViewHolder(view!!)
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].viewType
  }
}
