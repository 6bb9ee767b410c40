/*
 * Bundles display text, a progress percentage, a color int, and optional footer and standing
 * strings.
 */
package claims

import androidx.annotation.ColorInt

class ProgressSummary(
    val text: CharSequence,
    val progressPercent: Int,
    @field:ColorInt val progressColor: Int,
    val footerText: String? = null,
    val standing: String? = null,
)
