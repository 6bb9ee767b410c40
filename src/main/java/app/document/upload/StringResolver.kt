/*
 * Thin wrapper that formats a string resource through ResourceFormatter and also exposes its
 * CommonRepository publicly.
 */
package app.document.upload

import androidx.annotation.StringRes
import app.driver.profile2.ResourceFormatter
import app.repository.CommonRepository

class StringResolver(
        private val res: ResourceFormatter,
        val commonRepo: CommonRepository
) {
    fun getString(@StringRes resId: Int, vararg args: Any): String {
        return res.getString(resId, *args)
    }
}
