/*
 * Applies a fixed peek height on the view's first global layout, removing itself first so that
 * later layouts never reapply it.
 */
package us.cylevik.common.fragment

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PeekHeightLayoutListener(
    private val view: View,
    private val behavior: BottomSheetBehavior<*>,
    private val peekHeight: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        behavior.peekHeight = peekHeight
    }
}
