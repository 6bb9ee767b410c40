/*
 * Runs a 300 ms AnimationHeightTransition on the view and calls onEnd, if given, when it finishes.
 */
package app.assets

import android.view.View

object ViewHeightAnimator {

    fun animateViewHeight(
        view: View,
        collapse: Boolean,
        targetHeight: Int,
        onEnd: (() -> Unit)? = null
    ) {
        val animation = AnimationHeightTransition(view, collapse, targetHeight)
        animation.setDuration(300)
        animation.setAnimationListener(
            AnimationEndListener(onEnd)
        )
        view.startAnimation(animation)
    }
}
