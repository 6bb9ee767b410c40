package app.callbacks3

import android.view.animation.Animation

/**
 * Gives every animation callback an empty body, so subclasses only override the ones they need.
 */
abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
