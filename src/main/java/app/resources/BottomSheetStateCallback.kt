/*
 * A bottom-sheet callback that ignores state changes, so subclasses need only implement onSlide.
 */
package app.resources

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // do nothing
    }
}
