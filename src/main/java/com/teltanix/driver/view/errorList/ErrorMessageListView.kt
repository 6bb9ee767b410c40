/*
 * Shows a list of errors that starts with only the first error visible. Tapping that first row
 * toggles the rest of the errors in and out below it. The first row is swapped for a copy marked
 * EXPANDED while open, and restored to its mapped state when closed. setData fills firstError and
 * remainingErrors, and the click handler reads them afterwards.
 */
package com.teltanix.driver.view.errorList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.view.errorList.adapter.ErrorMessageItem
import app.binding.ErrorMessageListBinding
import com.teltanix.driver.view.errorList.adapter.ErrorMessageAdapter
import view.errors.ErrorItem
import view.errors.ErrorMapper
import app.extensions2.disableChangeAnimations
import app.extensions2.toListOf
import app.rx.BaseObserver

class ErrorMessageListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ErrorMessageListBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var firstError: List<ErrorMessageItem>
    private var remainingErrors: List<ErrorMessageItem>? = null

    private val adapter = ErrorMessageAdapter()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.errorList.adapter = adapter
        binding.errorList.disableChangeAnimations()
        adapter.observeClicks()
                .subscribe(object : BaseObserver<Pair<Int, ErrorMessageItem>>() {
                    override fun onNext(result: Pair<Int, ErrorMessageItem>) {
                        // Only clicks on position 0 toggle, and only when there are more errors.
                        // The new state is the opposite of the clicked row's state: EXPANDED
                        // collapses, and any other state expands.
                        if (result.first == 0) {
                            remainingErrors?.let {
                                if (it.isNotEmpty()) updateExpansion(result.second.state != ErrorMessageItem.ItemState.EXPANDED)
                            }
                        }
                    }
                })
    }

    private fun updateExpansion(expanded: Boolean) {
        val errors = requireNotNull(remainingErrors)

        if (expanded) {
            adapter.addItems(errors)
            // firstError keeps the mapped state, so collapsing restores the row exactly as setData
            // produced it.
            val first = firstError.first().copy(state = ErrorMessageItem.ItemState.EXPANDED)
            adapter.replaceItem(first, 0)
        } else {
            adapter.removeItems(errors)
            adapter.replaceItem(firstError.first(), 0)
        }
    }

    fun setData(errors: List<ErrorItem>) {
        // An empty list returns early, keeping the previous items and state.
        if (errors.isEmpty()) return

        val items = ErrorMapper.mapErrors(errors)
        val first = items.first()
        firstError = first.toListOf()

        // For example, 3 errors keep mapped items 1 and 2 here, while 1 error gives null, so taps
        // on the first row do nothing.
        remainingErrors = if (errors.count() > 1) items.subList(1, items.count()) else null

        // Only the first item is shown at first, so the list always starts collapsed.
        adapter.setItems(firstError.toMutableList())
    }
}
