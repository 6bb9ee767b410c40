/*
 * A single row of the selection list, showing an option's description text.
 */
package us.cylevik.common.photoSelection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.cylevik.common.contract.BindableView
import us.cylevik.common.databinding.PhotoSelectionItemViewBinding
import us.cylevik.common.photoSelection.FileSelectionDialogFragment.Selection

class PhotoSelectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
    BindableView<Selection> {

    private val binding = PhotoSelectionItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Full width and content height, set here because the view is created in code without
        // parent layout params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: Selection?) {
        // Null data gives empty text, clearing any description left from a previous bind.
        binding.descriptionText.text = data?.description.orEmpty()
    }
}
