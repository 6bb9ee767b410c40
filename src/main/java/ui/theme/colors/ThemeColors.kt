/*
 * Builds a ButtonColors set for night or day mode from platform and app color resources. Night
 * mode puts white content on black with a white40 border; day mode flips this to black on white
 * with a black20 border. In both modes the shadow is the foreground color int.
 */
package ui.theme.colors

import android.content.Context
import android.content.res.ColorStateList
import app.extensions2.getColorCompat
import com.teltanix.driver.R

object ThemeColors {

    /**
     * Each call resolves its colors again through the given context, so nothing is cached between
     * calls.
     */
    fun createColors(inNightMode: Boolean, context: Context): ButtonColors {
        return if (inNightMode) {
            val foreground = context.getColorCompat(android.R.color.white)
            val foregroundState = ColorStateList.valueOf(foreground)

            val backgroundColor = context.getColorCompat(android.R.color.black)
            val backgroundState = ColorStateList.valueOf(backgroundColor)

            val borderColor = context.getColorCompat(R.color.white40)

            ButtonColors(
                foreground = foregroundState,
                background = backgroundState,
                ripple = foregroundState,
                stroke = borderColor,
                shadow = foreground
            )
        } else {
            val foreground = context.getColorCompat(android.R.color.black)
            val foregroundState = ColorStateList.valueOf(foreground)

            val backgroundColor = context.getColorCompat(android.R.color.white)
            val backgroundState = ColorStateList.valueOf(backgroundColor)

            val borderColor = context.getColorCompat(R.color.black20)

            // The day ripple is a separate list made from black20, the border color, not from the
            // black foreground, while night mode reuses the white foreground state for its ripple.
            ButtonColors(
                foreground = foregroundState,
                background = backgroundState,
                ripple = ColorStateList.valueOf(
                    context.getColorCompat(R.color.black20)
                ),
                stroke = borderColor,
                shadow = foreground
            )
        }
    }

}
