/*
 * Formats a string resource with arguments, which may be null, through ResourceFormatter.
 */
package app.resource

import androidx.annotation.StringRes
import app.driver.profile2.ResourceFormatter

class StringFormatter(
        private val res: ResourceFormatter
) {

    fun format(@StringRes resId: Int, vararg args: Any?): String {
        return res.getString(resId, *args)
    }
}
