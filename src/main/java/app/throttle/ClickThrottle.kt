/*
 * Rate-limits clicks separately for each key by remembering the time of each key's last allowed
 * click.
 */
package app.throttle

class ClickThrottle(
        private val clickDelayMillis: Long
) {
    private val lastClickTimes: MutableMap<String, Long> = mutableMapOf()

    fun allowClick(key: String): Boolean {
        val lastClickTime = lastClickTimes[key]
        val currentClickTime = System.currentTimeMillis()
        // A blocked click does not update the stored time. With a 500 ms delay, clicks at 0, 300
        // and 600 ms are allowed, blocked and allowed, and a gap of exactly 500 ms is blocked.
        if (lastClickTime == null || (currentClickTime - lastClickTime > clickDelayMillis)) {
            lastClickTimes[key] = currentClickTime
            return true
        }
        return false
    }
}
