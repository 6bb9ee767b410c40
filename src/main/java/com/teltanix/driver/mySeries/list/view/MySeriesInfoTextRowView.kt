/*
 * Shows a fixed informational row inflated from series_info_item_row_view. It accepts a
 * TripSchedule to meet the BindableView contract but reads nothing from it, so every instance
 * looks the same.
 */
package com.teltanix.driver.mySeries.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import us.cylevik.common.contract.BindableView
import app.trips.TripSchedule
import com.teltanix.driver.R

class MySeriesInfoTextRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<TripSchedule> {

    init {
        View.inflate(context, R.layout.series_info_item_row_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(schedule: TripSchedule?) {} // No bindings
}
