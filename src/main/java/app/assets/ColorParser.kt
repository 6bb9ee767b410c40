/*
 * Parses a color string and returns the fallback color when parsing throws for null or malformed
 * input.
 */
package app.assets

import android.graphics.Color

object ColorParser {
    fun parseColorOrFallback(hexColor: String?, fallbackColor: Int = 0xFF888888.toInt()): Int {
        return try {
            Color.parseColor(hexColor)
        } catch (e: Exception) {
            fallbackColor
        }
    }

}
