package cart.data

import android.content.Context
import android.content.res.Resources
import com.teltanix.driver.R

/**
 * Exposes the seconds-left strings to the repository.
 */
class SecondsLeftResources(private val res: Resources, private val context: Context) {

    /**
     * Get the formatted String for the IN_CART bottom sheet message.
     *
     * @param seconds The amount of time left, remaining on the cart clock.
     */
    fun getSecondsLeftMessage(seconds: Long) =
        res.getString(R.string.seconds_left_msg, seconds)

    /**
     * Get the formatted String for the IN_CART bottom sheet title.
     *
     * @param seconds The amount of time left, remaining on the cart clock.
     */
    fun getSecondsLeftTitle(seconds: Long) =
        res.getString(R.string.seconds_left_title, seconds)
}
