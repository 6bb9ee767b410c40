/*
 * Chainable Snackbar styling helpers: each changes the Snackbar's view or the Material
 * snackbar_text TextView inside it, then returns the same Snackbar. The text helpers use !!, so
 * they throw if that TextView is absent.
 */
package app.extensions2

import android.view.Gravity
import android.widget.TextView
import app.resources.DimenRes
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.setIconWithPadding(drawableStartRes: Int,
                                drawablePadding: Int = context.getDimensionPixels(DimenRes.standard_margin)): Snackbar {
    val textView = view.findViewById<TextView>(R.id.snackbar_text)!!
    textView.setCompoundDrawablesWithIntrinsicBounds(drawableStartRes, 0, 0, 0)
    textView.compoundDrawablePadding = drawablePadding
    // Clears only the vertical gravity bits and then adds CENTER_VERTICAL, so the horizontal
    // alignment stays as it was.
    textView.gravity = (textView.gravity and Gravity.VERTICAL_GRAVITY_MASK.inv()) or Gravity.CENTER_VERTICAL
    return this
}

fun Snackbar.setBackgroundResource2(resId: Int): Snackbar {
    view.setBackgroundResource(resId)
    return this
}

fun Snackbar.setTextColor2(color: Int): Snackbar {
    view.findViewById<TextView>(R.id.snackbar_text)!!.setTextColor(color)
    return this
}

fun Snackbar.setTextAppearance2(textAppearanceResId: Int): Snackbar {
    view.findViewById<TextView>(R.id.snackbar_text)!!.setTextAppearance(textAppearanceResId)
    return this
}
