/*
 * True for GOOD, LOWER or LOW; false for BEST or null.
 */
package imageurl

internal fun isBelowBest(quality: Quality?): Boolean =
    quality == Quality.GOOD
            || quality == Quality.LOWER
            || quality == Quality.LOW
