package com.teltanix.driver.marketplace.ui.filterSettings.sort.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.ui.filterSettings.sort.model.MarketplaceSortMethod
import app.binding.SortListBinding as SheetRideSortBinding
import observer.ResultObserver
import app.sort.adapter.SortOptionAdapter
import sortoption.SortOption
import us.cylevik.common.fragment.BaseBottomSheetFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

/**
 * The default list gives the no-argument form that the framework uses to re-create the sheet.
 */
class SortOptionsDialogSheet(private val sortOptions: List<SortOption> = emptyList()) : BaseBottomSheetFragment() {
    override val layoutResId: Int = R.layout.sheet_ride_sort

    val binding: SheetRideSortBinding by viewBinding(SheetRideSortBinding::bind)

    private var sortListener: ((MarketplaceSortMethod) -> Unit)? = null

    override fun onViewCreated(rootView: View) {
        setupWithConfig(rootView, getInitialHeightConfig(rootView))
        // Clears the container's background so only this sheet's own layout background is visible.
        rootView.parent?.let { parent ->
            (parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
        setupList()
    }

    private fun setupList() {
        val adapter = SortOptionAdapter()
        binding.sortList.adapter = adapter
        // The adapter gets its own mutable copy, so sortOptions is never changed by it.
        adapter.submitList(sortOptions.toMutableList())
        // Picking an option passes its sort method to the listener, then closes the sheet. If no
        // listener was set, picking an option only closes the sheet.
        adapter.onItemClickObservable.subscribe(object : ResultObserver<Pair<Int, SortOption>> {
            override fun onResult(result: Pair<Int, SortOption>) {
                listener?.invoke(result.second.sortMethod)
                dismiss()
            }
        })
        binding.btnCancel.setOnClickListener { dismissSheet() }
    }

    private fun dismissSheet() {
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window animation is set here, once the dialog and its window exist.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationSlideInRight
    }

    /**
     * This stays null until setListener is called.
     */
    val listener: ((MarketplaceSortMethod) -> Unit)?
        get() = sortListener

    /**
     * Sets the callback invoked when the user selects a sorting option from the dialog.
     *
     * @param listener receives the sort method the user selected.
     * @return this sheet, for further chaining of function calls
     */
    fun setListener(listener: ((MarketplaceSortMethod) -> Unit)): SortOptionsDialogSheet {
        this.sortListener = listener
        return this
    }
}
