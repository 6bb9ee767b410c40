/*
 * Opts into View's padding offsets, moving the top edge up by paddingTop and the bottom edge down
 * by paddingBottom, so padding-based drawing regions extend across the padding.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PaddingResistantRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun isPaddingOffsetRequired(): Boolean =
        true

    override fun getTopPaddingOffset(): Int =
        -paddingTop

    override fun getBottomPaddingOffset(): Int =
        paddingBottom
}
