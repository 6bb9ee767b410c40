/*
 * Bundles options for one map update. Every field has a default, so callers set only what differs.
 */
package app.driver.trips

class MapUpdateOptions(
        val tripId: Int? = null,
        val uuid: String? = null,
        val updateMap: Boolean = true,
        val animatePan: Boolean = true,
        val fallbackIndex: Int? = null,
        val delayMs: Long = 0L,
        val forceUpdate: Boolean = false
)
