/*
 * Process-wide debug switch that enable() turns on; this object never turns it off.
 */
package util.flags

import kotlin.jvm.JvmStatic

object DebugFlags {
    private var enabled = false

    private val TAG = DebugFlags::class.java.canonicalName

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
