/*
 * Wraps Resources and a Context so callers can fetch strings, colors, dimensions, plurals, ordinal
 * words and styled text through one object. It also reads the stored driver's color index from
 * AppPreferences.
 */
package app.driver.profile2

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntRange
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.assets.TextHelper
import app.extensions.getIdColorIndex
import app.extensions2.getColorCompat
import app.extensions2.getOrdinalWord
import app.extensions2.getPluralString
import com.teltanix.driver.util.AppPreferences

class ResourceFormatter(private val res: Resources, private val context: Context) {

    fun formatWithTextAppearances(format: String, vararg values: String, @StyleRes styles: IntArray): SpannableString = TextHelper.formatWithTextAppearance(context, format, values, styles)

    /**
     * With no args it calls the plain overload, so a string containing literal percent signs is
     * not passed through format-style substitution.
     */
    fun getString(@StringRes sid: Int, vararg args: Any?) = if (args.isEmpty()) res.getString(sid) else res.getString(sid, *args)

    fun getColor(@ColorRes cid: Int) = context.getColorCompat(cid)

    /**
     * Resources.getDimensionPixelSize converts the dimension to whole pixels.
     */
    fun getDimensionSize(@DimenRes did: Int) = res.getDimensionPixelSize(did)

    /**
     * Returns -1 when no driver is stored or the index is null, so callers always get an Int.
     */
    fun getDriverScore() = AppPreferences.getDriver(context)?.getIdColorIndex() ?: -1

    fun formatCount(index: Int) = index.getOrdinalWord(context)

    /**
     * Delegates to the Context extension. The annotation only lets lint flag negative counts.
     */
    fun getPluralString(@PluralsRes pid: Int, @IntRange(0, Integer.MAX_VALUE.toLong()) counts: Int): String = context.getPluralString(pid, counts)

}
