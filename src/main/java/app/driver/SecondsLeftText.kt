/*
 * Builds countdown strings by passing a seconds count as the format argument to two string
 * resources, one for a message and one for a title.
 */
package app.driver

import android.content.Context
import android.content.res.Resources
import com.teltanix.driver.R

class SecondsLeftText constructor(
    private val res: Resources,
    private val context: Context
) {
    fun getSecondsLeftMessage(seconds: Long): String {
        return res.getString(R.string.seconds_left_msg, seconds)
    }

    fun getSecondsLeftTitle(seconds: Long): String {
        return res.getString(R.string.seconds_left_title, seconds)
    }
}
