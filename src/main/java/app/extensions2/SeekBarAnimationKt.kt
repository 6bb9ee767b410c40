package app.extensions2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.SeekBar

/**
 * Animates the progress bar of this SeekBar to the specified `progress` value.
 * @param progress The target progress value.
 * @param duration The duration of the animation in milliseconds.
 * @param onEnd An optional callback function to be executed when the animation ends.
 * @return The ObjectAnimator instance used for the animation.
 */
fun SeekBar.animateProgress(
    progress: Int,
    duration: Long = 100L,
    onEnd: (() -> Unit)? = null
): ObjectAnimator {
    // The animator is returned unstarted, so the caller must call start(). With a single value, it
    // animates from the current progress to the target.
    val animation = ObjectAnimator.ofInt(this, "progress", progress).setDuration(duration)

    onEnd?.let {
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation2: Animator) {}
            // Android also calls onAnimationEnd after onAnimationCancel, so onEnd runs for a
            // cancelled animation too.
            override fun onAnimationEnd(animation2: Animator) {
                it()
            }

            override fun onAnimationCancel(animation2: Animator) {}
            override fun onAnimationRepeat(animation2: Animator) {}
        })
    }

    return animation
}
