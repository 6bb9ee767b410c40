/*
 * A bindable frame view for SeriesItem that inflates a fixed info row layout, so what it shows
 * does not depend on the item it is given.
 */
package com.teltanix.driver.mySeriesNew.list.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltanix.driver.R
import model.SeriesItem
import us.cylevik.common.contract.BindableView as DataView

internal class MySeriesInfoTextRowView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle), DataView<SeriesItem> {

    init {
        // The static inflate attaches the layout as this frame's child.
        FrameLayout.inflate(context, R.layout.series_info_item_row_view, this)

        // Full width with content height, used when a parent adds the view without supplying
        // params.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(item: SeriesItem?) {
    }
}
