/*
 * Passes a resource id and its format arguments to ResourceFormatter.
 */
package app.documents

import app.driver.profile2.ResourceFormatter

class StringResolver(private val res: ResourceFormatter) {

    fun getString(resId: Int, vararg args: Any?): String {
        return res.getString(resId, *args)
    }

}
