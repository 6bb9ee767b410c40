/*
 * Shows a horizontal row of overlapping user images, using a RecyclerView with
 * StackedUserImageAdapter and an OverlapItemDecoration. Each setData call that brings a new model
 * clears the old decorations, picks a layout direction and overlap rule from the stack order, and
 * then passes the items to the adapter. The last applied model is kept so that repeated equal
 * models cause no work.
 */
package us.cylevik.common.view.garmeRexViews

import com.teltanix.driver.R

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StackedUserImageBinding
import decoration.OverlapItemDecoration
import app.extensions2.getDimensionPixels
import app.extensions2.removeAllItemDecorations
import kotlinx.parcelize.Parcelize
import app.garmerex.StackedUserImageAdapter
import us.cylevik.common.view.garmeRexViews.adapter.StackedUserImageItem

class StackedUserImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = StackedUserImageBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = StackedUserImageAdapter()

    /**
     * Null until the first setData, so the first call is always applied. The data-class equality
     * compares the images, the order and the resource id.
     */
    private var currentData: UiModel? = null

    init {
        binding.riderImageList.apply {
            adapter = this@StackedUserImageView.adapter
        }
    }

    fun setData(data: UiModel) {
        if (data != currentData) {
            currentData = data

            // The dimension is negated and passed as negativeOverlap. For example, a 6px offset
            // becomes -6.
            @Px val overlap: Int = -context.getDimensionPixels(data.imageOffsetResId)

            binding.riderImageList.run {
                // Clears earlier decorations so that repeated setData calls don't stack their
                // overlaps on top of each other.
                removeAllItemDecorations()

                when (data.stackOrder) {
                    // The reversed list combined with reverse layout keeps the on-screen order in
                    // a left-to-right layout. For [A, B, C] the items are [C, B, A] and skipIndex
                    // 2 points at A.
                    StackOrder.FIRST_ON_TOP -> {
                        addItemDecoration(
                            OverlapItemDecoration(
                                negativeOverlap = overlap,
                                skipIndex = data.images.lastIndex,
                            )
                        )
                        layoutManager = LinearLayoutManager(
                            this@StackedUserImageView.context,
                            LinearLayoutManager.HORIZONTAL,
                            true
                        )
                        val items = data.images.reversed()
                        // Layout is unsuppressed only while the items change, then frozen again so
                        // later layout requests are deferred.
                        suppressLayout(false)
                        this@StackedUserImageView.adapter.setItems(items.toMutableList())
                        suppressLayout(true)
                    }
                    // Keeps the natural order and layout direction, and no index is skipped.
                    StackOrder.LAST_ON_TOP -> {
                        addItemDecoration(
                            OverlapItemDecoration(
                                negativeOverlap = overlap,
                            )
                        )
                        layoutManager = LinearLayoutManager(
                            this@StackedUserImageView.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        suppressLayout(false)
                        this@StackedUserImageView.adapter.setItems(data.images.toMutableList())
                        suppressLayout(true)
                    }
                }


            }
        }
    }

    /**
     * Parcelable so it can be saved in a Bundle. Its equality is what lets setData skip unchanged
     * models.
     */
    @Parcelize
    data class UiModel(
        val images: List<StackedUserImageItem>,
        val stackOrder: StackOrder = StackOrder.FIRST_ON_TOP,
        val imageOffsetResId: Int = R.dimen.profile_image_offset,
    ) : Parcelable
    @Parcelize
    enum class StackOrder : Parcelable {
        FIRST_ON_TOP,
        LAST_ON_TOP,
    }
}
