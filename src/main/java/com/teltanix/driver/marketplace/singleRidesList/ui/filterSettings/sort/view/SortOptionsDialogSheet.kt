/*
 * A bottom sheet that lets the driver pick a sort order from a given list of options. The caller
 * builds it with the list, attaches a callback through withSortListener and shows it. Once the
 * content view exists, the sheet sizes its peek, makes the parent's background transparent, fills
 * a SortOptionAdapter and listens for row taps. A tapped row passes its sortMethod to the callback
 * and closes the sheet. The exit button only closes it.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.view

import app.sort.adapter.SortOptionAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.SortListBinding as SheetRideSortBinding
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import app.rx.BaseObserver
import sortoption.SortOption
import us.cylevik.common.fragment.BaseBottomSheetFragment

/**
 * The default list gives the no-argument form that the framework uses to re-create the sheet.
 */
class SortOptionsDialogSheet(private val sortOptions: List<SortOption> = emptyList()) : BaseBottomSheetFragment() {

    /**
     * Only withSortListener assigns this. If it is never set, tapping a row still closes the sheet
     * but reports nothing.
     */
    var sortListener: ((MarketplaceSortMethod) -> Unit)? = null
        private set
    val binding by viewBinding(SheetRideSortBinding::bind)
    override val layoutResId: Int = R.layout.sheet_ride_sort

    @SuppressLint("CheckResult")
    private fun setupSortList() {
        val adapter = SortOptionAdapter()
        binding.sortList.adapter = adapter
        adapter.setItems(sortOptions.toMutableList())
        adapter.observeClicks().subscribe(object : BaseObserver<Pair<Int, SortOption>>() {
            override fun onNext(result: Pair<Int, SortOption>) {
                // The choice is reported before dismissing, so the callback runs while the sheet
                // is still attached.
                sortListener?.invoke(result.second.sortMethod)
                dismiss()
            }
        })
        binding.exitButton.setOnClickListener {
            dismissSheet()
        }
    }

    /**
     * The sort list is built here rather than earlier because the binding needs the inflated view.
     */
    override fun onContentViewCreated(rootView: View) {
        setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        setupSortList()
    }

    /**
     * Returns the same sheet so the call can be chained onto construction, e.g.
     * SortOptionsDialogSheet(options).withSortListener { method -> ... }.
     */
    fun withSortListener(listener: (MarketplaceSortMethod) -> Unit) = this
        .also { this.sortListener = listener }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window is set only by this point, which is why the slide-in animation is
        // applied here.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationSlideInRight

    }

    private fun dismissSheet() {
        dismiss()
    }
}
