/*
 * Sets a bottom sheet's peek height to the view's measured height on the first global layout, then
 * stops listening.
 */
package us.cylevik.common.fragment

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MeasuredPeekHeightListener(
    private val view: View,
    private val behavior: BottomSheetBehavior<*>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        behavior.peekHeight = view.measuredHeight
    }
}
