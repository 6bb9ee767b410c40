/*
 * Tints a progress bar's layered drawable, giving layer 0 the background colour and layer 1 the
 * progress colour.
 */
package app.extensions2

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar
import androidx.core.graphics.drawable.DrawableCompat

/** get layer */
fun ProgressBar.getLayerDrawable(layerIndex: Int): Drawable? {
    return (progressDrawable as? LayerDrawable)?.getDrawable(layerIndex)
}

/** set color for progress and background layer */
fun ProgressBar.setLayerColors(
    progressColor: Int,
    backgroundColor: Int,
) {
    // Both layers are looked up before either tint, so a non-layered drawable or a null layer
    // leaves the bar untouched.
    val backgroundLayer = getLayerDrawable(0) ?: return
    val progressLayer = getLayerDrawable(1) ?: return
    DrawableCompat.setTint(progressLayer, progressColor)
    DrawableCompat.setTint(backgroundLayer, backgroundColor)
}
