/*
 * Animates a map marker's rotation from its current angle to a target angle over 500 ms, writing
 * each frame's value back to the marker.
 */
package app.extensions2

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

fun Marker.animateRotation(targetRotation: Float, interpolator: TimeInterpolator?) {
    // Starts from the current rotation with no angle wrapping. For example, going from 350 to 10
    // turns back through 340 degrees.
    val animator = ValueAnimator.ofFloat(rotation, targetRotation)

    animator.duration = 500L
    animator.interpolator = interpolator

    animator.addUpdateListener {
        applyAnimatedRotation(it)
    }
    animator.start()
}

private fun Marker.applyAnimatedRotation(animation: ValueAnimator) {
    // Only Float values are applied; any other animated value leaves the rotation unchanged.
    when (val animatedValue = animation.animatedValue) {
        is Float -> this.rotation = animatedValue as Float

        else -> return
    }
}
