/*
 * Picks the theme colour resource when chat is available, otherwise the grey one.
 */
package support

import androidx.annotation.ColorRes
import com.teltanix.driver.R

object ChatColors {
    @ColorRes
    fun getChatColor(chatAvailable: Boolean): Int = if (chatAvailable) R.color.theme else R.color.oslo_grey
}
