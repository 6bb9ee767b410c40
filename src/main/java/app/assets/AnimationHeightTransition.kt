/*
 * Animates a view's layout height linearly between zero and a target height. Collapsing runs from
 * the target down to zero, and expanding runs from zero up to the target.
 */
package app.assets

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class AnimationHeightTransition(private val view: View, private val collapse: Boolean, private val targetHeight:Int) : Animation() {
    override fun applyTransformation(
        interpolatedTime: Float,
        transformation: Transformation
    ) {
        val layoutParams = view.layoutParams
        // Collapse example: a target of 200 at time 0.25 gives 200 - 50 = 150. Expanding at the
        // same time gives 50.
        if  (collapse) layoutParams.height = targetHeight - (targetHeight * interpolatedTime).toInt()
        else layoutParams.height = (targetHeight * interpolatedTime).toInt()
        // Assigning the params back makes the view request a new layout for the new height.
        view.layoutParams = layoutParams
    }
}
