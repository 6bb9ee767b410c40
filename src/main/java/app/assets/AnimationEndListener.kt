/*
 * Passes only the animation-end event on to an optional callback. A null callback makes the
 * listener do nothing.
 */
package app.assets

import android.view.animation.Animation
import app.callbacks3.AnimationListenerAdapter

class AnimationEndListener(val onEnd:(() -> Unit)?) :  AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation?) {
        onEnd?.invoke()
    }
}
