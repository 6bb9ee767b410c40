/*
 * Footer view for paged lists: it shows a progress bar while loading, and an error message with a
 * retry button on error.
 */
package us.cylevik.common.pagination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.paging.LoadState
import app.extensions2.getUserMessage
import app.extensions2.showIf
import us.cylevik.common.databinding.PaginationErrorLoadingViewBinding
class PaginationErrorLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding =
        PaginationErrorLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Only this constructor wires the retry button; views made through the other constructors have
     * a button with no click action.
     */
    constructor(context: Context, retry: () -> Unit) : this(context) {
        binding.retryButton.setOnClickListener { retry() }
    }

    /**
     * Loading shows only the progress bar and Error only the message and retry button. NotLoading
     * passes false to showIf for all three.
     */
    fun setLoadState(state: LoadState) {
        val isError = state is LoadState.Error
        if (isError) {
            // The text is replaced only on error, so it keeps the last message while hidden.
            binding.errorMessage.text =
                (state as LoadState.Error)
                    .error
                    .getUserMessage(context)
        }
        binding.progressBar.showIf(state is LoadState.Loading)
        binding.errorMessage.showIf(isError)
        binding.retryButton.showIf(isError)
    }
}
