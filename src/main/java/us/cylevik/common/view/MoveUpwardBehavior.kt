/*
 * Adds bottom padding to the target view as a Snackbar in the same CoordinatorLayout moves, so
 * content stays above it, and clears that padding when the Snackbar is removed.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import app.extensions2.getDimensionPixels
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Keep stops code shrinking from removing or renaming this class, which layouts name for
 * reflective creation.
 */
@Keep
/**
 * Adds bottom padding to the target view while a Snackbar is shown,
 * so the content is not hidden behind it.
 */
class MoveUpwardBehavior(
    context: Context?,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, targetView: View, snackBar: View): Boolean {
        return snackBar is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, targetView: View, snackBar: View): Boolean {
        val standardGap = snackBar.context.getDimensionPixels(R.dimen.standard_margin_XL)
        val snackBarHeight = snackBar.translationY - snackBar.height
        // Example: height 120, gap 32, translationY 0 gives -152, so bottom padding is 152; at
        // translationY 60 while sliding it is 92; min keeps the padding from going negative.
        val padding = min(0f, snackBarHeight - standardGap).roundToInt() // round to integer

        ViewCompat
            .animate(targetView)
            .cancel()
        targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, -padding)
        // Returning true tells CoordinatorLayout that the target view changed.
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, targetView: View, snackBar: View) {
        targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, 0)
    }
}
